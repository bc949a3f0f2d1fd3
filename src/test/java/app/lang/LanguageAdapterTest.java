/*
 * Checks that the language adapter binds names and the check mark from LangItem, both for fresh
 * rows and for a recycled one.
 */
package app.lang;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.norritec.act_lang.LangItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.tormetro.R;

@RunWith(RobolectricTestRunner.class)
public class LanguageAdapterTest {

    @Test
    public void rowsShowNamesAndCheckOnlyTheSelected() {
        ArrayList<LangItem> items = new ArrayList<>();
        items.add(new LangItem("English", false));
        items.add(new LangItem("Français", true));
        LanguageAdapter adapter = new LanguageAdapter(RuntimeEnvironment.getApplication(), items);
        assertEquals(2, adapter.getCount());
        // Called with no convertView and no parent, so each row is inflated fresh.
        View first = adapter.getView(0, null, null);
        View second = adapter.getView(1, null, null);
        assertEquals("English", ((TextView) first.findViewById(R.id.tv_lang)).getText().toString());
        assertEquals("Français", ((TextView) second.findViewById(R.id.tv_lang)).getText().toString());
        // Unselected rows hide the check as INVISIBLE, not GONE, so the row keeps its space.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_check).getVisibility());
        // A recycled row is refilled through its holder.
        View recycled = adapter.getView(0, second, null);
        assertEquals("English", ((TextView) recycled.findViewById(R.id.tv_lang)).getText().toString());
        assertEquals(View.INVISIBLE, recycled.findViewById(R.id.iv_check).getVisibility());
    }
}
