/*
 * Starts the "more apps" list screen with and without intent extras and checks that its single
 * ListView shows the activity's sections flattened in order. Each row shows an item's name,
 * description and icon, and a section header that is visible only on the first item of its
 * section. Without extras the list is shorter and has no section named 香港. With EN_APP false it
 * holds more items, includes that section, and takes its action-bar title from the TITLE extra.
 * Tapping a row sends an ACTION_VIEW intent for the item's market link.
 */
package com.norritec.more_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.tormetro.R;
import moreapp.AppItem;

@RunWith(RobolectricTestRunner.class)
public class ActivityMoreappTest {

    private static Activity_moreapp start(Intent intent) {
        return Robolectric.buildActivity(Activity_moreapp.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPaidItemsSectionBySection() {
        Activity_moreapp a = start(null);
        ListView list = a.findViewById(R.id.listview);
        assertEquals(a.getString(R.string.more_apps_title), a.getSupportActionBar().getTitle().toString());
        int count = 0;
        for (int s = 0; s < a.sections.size(); s++) {
            for (Object o : a.sections.get(s).getItems()) {
                AppItem item = (AppItem) o;
                // Adapter positions run through all sections in order, so count is this item's
                // position in the list.
                View row = list.getAdapter().getView(count, null, list);
                assertEquals(item.name, text(row, R.id.tv_name));
                assertEquals(item.description, text(row, R.id.tv_description));
                // The icon drawable must have been created from the item's icon resource id.
                assertEquals(item.icon, shadowOf(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
                View header = row.findViewById(R.id.tv_section);
                boolean first = a.sections.get(s).getItems().indexOf(o) == 0;
                assertEquals(first ? View.VISIBLE : View.GONE, header.getVisibility());
                if (first) assertEquals(a.sections.get(s).name, text(row, R.id.tv_section));
                count++;
            }
        }
        assertEquals(count, list.getAdapter().getCount());
        assertEquals("Utilities", a.sections.get(0).name);
        for (moreapp.AppSection s : a.sections) assertTrue(!"香港".equals(s.name));
    }

    @Test
    public void allItemsWithoutEnglishFlagAndTitleExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_moreapp.class)
                .putExtra("EN_APP", false).putExtra("TITLE", "Apps");
        Activity_moreapp all = start(intent);
        Activity_moreapp paid = start(null);
        ListView list = all.findViewById(R.id.listview);
        assertTrue(list.getAdapter().getCount() > ((ListView) paid.findViewById(R.id.listview)).getAdapter().getCount());
        boolean hongKong = false;
        for (moreapp.AppSection s : all.sections) hongKong |= "香港".equals(s.name);
        assertTrue(hongKong);
        assertEquals("Apps", all.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void tappingARowOpensItsMarketLinkOrToasts() {
        Activity_moreapp a = start(null);
        ListView list = a.findViewById(R.id.listview);
        // The position just past all items of section 0, plus one, is the second item of section
        // 1.
        int position = a.sections.get(0).getItems().size() + 1;
        AppItem item = (AppItem) a.sections.get(1).getItems().get(1);

        list.performItemClick(null, position, position);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(item.link), started.getData());
        assertTrue(item.link.startsWith("market://details?id="));

        // Once Robolectric checks activities, nothing resolves the market link, so the screen
        // shows the no-market toast and starts nothing.
        shadowOf(a.getApplication()).checkActivities(true);
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.no_market_app), ShadowToast.getTextOfLatestToast());
    }
}
