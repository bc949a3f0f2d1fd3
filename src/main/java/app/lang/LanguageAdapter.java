/*
 * Adapter for a list of LangItem rows, each showing its name and a check icon that is visible only
 * when the item is selected. Row views are inflated from lang_row once and then reused. A
 * ViewHolder is kept in each view's tag so the child views aren't looked up again.
 */
package app.lang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.act_lang.LangItem;

import app.tormetro.R;

import java.util.ArrayList;

public class LanguageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList items;

    static class ViewHolder {
        ImageView icon;
        TextView label;
    }

    public LanguageAdapter(Context context, ArrayList items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.lang_row, null);
            viewHolder = new ViewHolder();
            viewHolder.label = view.findViewById(R.id.tv_lang);
            viewHolder.icon = view.findViewById(R.id.iv_check);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The list is raw, so each element must be a LangItem or this cast throws
        // ClassCastException.
        LangItem item = (LangItem) this.items.get(position);
        viewHolder.label.setText(item.name);
        if (item.selected) {
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space reserved in rows that aren't
            // selected.
            viewHolder.icon.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
