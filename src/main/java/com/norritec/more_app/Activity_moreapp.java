/*
 * Shows a list of other apps grouped into titled sections, and opens an app-store details page for
 * the item the user taps. onCreate reads the EN_APP and TITLE extras first, then calls each
 * section builder in turn. The builders fill the shared sections list through addItem, which drops
 * items according to isEnglishApp, and any section left empty is never added. The adapter and the
 * click handler both read that same list, and a click maps a flat list position back to a section
 * and item. Last, the toolbar and the transparent system bars are set up, with window-inset
 * padding on the app bar and footer.
 */
package com.norritec.more_app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.tormetro.R;

import java.util.ArrayList;

public class Activity_moreapp extends AppCompatActivity {
    /**
     * The field initializer captures the activity itself. The click listener uses it to start the
     * store intent and to show the fallback toast.
     */
    Context context = this;
    moreapp.AppSectionAdapter adapter = null;
    String title = "";
    /**
     * Defaults to false as a field, but onCreate always assigns it before any section is built,
     * because addItem reads it.
     */
    boolean isEnglishApp;
    /**
     * The add*Section methods fill this list, the adapter is handed the same object, and the click
     * handler indexes into it, so all three see the same order of sections.
     */
    ArrayList<moreapp.AppSection> sections = new ArrayList<moreapp.AppSection>();
    /**
     * Holds the most recently tapped item; it is overwritten on each click.
     */
    moreapp.AppItem selectedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapp);

        // Phones are locked to portrait, while tablets keep the default orientation handling.
        if (app.tormetro.support.ScreenUtils.isTablet(this) == false) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Bundle bundle = getIntent().getExtras();
        // With no extras at all, every item is treated as English-only. If extras exist but lack
        // EN_APP, Bundle.getBoolean returns false, so all items including non-paid ones are
        // listed.
        isEnglishApp = true;
        if (bundle != null) {
            isEnglishApp = bundle.getBoolean("EN_APP");
        }
        // The title falls back to the string resource both when there are no extras and when TITLE
        // is absent from them.
        title = (bundle != null) ? bundle.getString("TITLE") : null;
        if (title == null) {
            title = getString(R.string.more_apps_title);
        }
        // The order of these calls is the order in which sections appear on screen. They must run
        // after isEnglishApp is set above.
        addUtilitiesSection();
        addSportsSection();
        addDataLoggerSection();
        addFinanceSection();
        addElectronicsSection();
        addHongKongSection();
        addGameSection();
        addMathsSection();
        addMiscSection();

        final ListView listView = findViewById(R.id.listview);
        adapter = new moreapp.AppSectionAdapter(this, sections);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, final View view, int position, long id) {
                listView.getItemAtPosition(position);
                Log.v("Listview", "select " + position);
                // The click gives a single flat position over the whole list. getItemPosition
                // turns it into a section index and an item index within that section, and these
                // are used to fetch the AppItem.
                moreapp.ItemPosition pos = moreapp.AppSection.getItemPosition(sections, position);
                selectedItem = (moreapp.AppItem) sections.get(pos.section).getItems().get(pos.item);

                // The link already holds the full market URI that addItem built, so no prefix is
                // added here.
                Uri uri = Uri.parse(selectedItem.link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, getString(R.string.no_market_app), Toast.LENGTH_LONG).show();
                }
            }
        });
        // The activity title is set here, and setupToolbarAndSystemBars also pushes the same title
        // into the action bar when one exists.
        setTitle(title);
        setupToolbarAndSystemBars();

    }

    // When isEnglishApp is set, only items with bPaid set are listed
    public void addItem(ArrayList<moreapp.AppItem> arr, boolean bPaid, int icon_resource, String act_name, String desc, String link) {
        if (isEnglishApp) {
            if (bPaid) {
                arr.add(new moreapp.AppItem(icon_resource, act_name, desc, "market://details?id=" + link));
            }
        } else {
            arr.add(new moreapp.AppItem(icon_resource, act_name, desc, "market://details?id=" + link));
        }
    }

    /**
     * Each section builder follows the same pattern: collect items into a fresh list, attach it to
     * a new section, and append the section only if the list is not empty.
     */
    public void addUtilitiesSection() {
        moreapp.AppSection e = new moreapp.AppSection("Utilities");
        ArrayList<moreapp.AppItem> arr = new ArrayList<moreapp.AppItem>();
        // Descriptions may span lines through embedded CRLF breaks; this one puts the warning on
        // its own line.
        addItem(arr, true, R.drawable.icon_secure_delete, "Secure delete", "Delete files\r\n" +
                "*** Deleted files CANNOT be recovered ***", "com.example.securedelete");
        addItem(arr, true, R.drawable.icon_cube_timer, "Cube Timer", "Records the time for completion of Rubik 3x3x3, 4x4x4 etc.", "com.example.cubetimer");
        e.setItems(arr);
        // Skipping empty sections keeps the adapter from showing a header with no rows under it.
        if (arr.size() != 0) {
            sections.add(e);
        }
    }

    /**
     * All four sports items pass true for bPaid, so this section appears whatever the EN_APP
     * value.
     */
    public void addSportsSection() {
        moreapp.AppSection e = new moreapp.AppSection("Sports");
        ArrayList<moreapp.AppItem> arr = new ArrayList<moreapp.AppItem>();
        addItem(arr, true, R.drawable.icon_sports_tracker, "My Sports Tracker", "Record tracks of your sports such as running, hiking, biking etc", "com.example.mysportstracker");
        addItem(arr, true, R.drawable.icon_bowling, "My Bowling", "Record bowling score or pin location in database", "com.example.mybowling");
        addItem(arr, true, R.drawable.icon_duckpin, "Scoreboard for duckpin", "Record score or pin location in database", "com.example.duckpinbowling");
        addItem(arr, true, R.drawable.icon_archery, "Archery Score Keeper", "Keep track score of each session", "com.example.archery");
        e.setItems(arr);
        if (arr.size() != 0) {
            sections.add(e);
        }
    }

    /**
     * All three logger items are flagged true, so the section is kept whether or not isEnglishApp
     * is set.
     */
    public void addDataLoggerSection() {
        moreapp.AppSection e = new moreapp.AppSection("Data Logger");
        ArrayList<moreapp.AppItem> arr = new ArrayList<moreapp.AppItem>();


        addItem(arr, true, R.drawable.icon_gps_logger, "GPS Logger Lite", "Log gps data into SD card", "com.example.gpsloggerlite");
        addItem(arr, true, R.drawable.icon_nmea_tools, "NMEA Tools", "Log raw NMEA sentences into SD card", "com.example.nmeapaserpro");
        addItem(arr, true, R.drawable.icon_gsensor_logger, "G-Sensor Logger", "Log accelerometer data CSV file", "com.example.gsensor_debug");
        e.setItems(arr);
        if (arr.size() != 0) {
            sections.add(e);
        }
    }

    public void addFinanceSection() {
        moreapp.AppSection e = new moreapp.AppSection("Finance");
        ArrayList<moreapp.AppItem> arr = new ArrayList<moreapp.AppItem>();

        // Multi-line bullet text is built up first and passed as the description, and the adapter
        // is left to show it as it stands.
        String expense_desc =
                "• Keep tracks of income and expense\r\n" +
                        "• Customize income and expense categories\r\n" +
                        "• Report generation\r\n" +
                        "• Export to CSV file\r\n";
        addItem(arr, true, R.drawable.icon_easy_expense, "Easy Expese", expense_desc, "com.example.easyexpense");
        e.setItems(arr);
        if (arr.size() != 0) {
            sections.add(e);
        }
    }

    /**
     * This is the largest section, and all of its entries pass true, so its size does not depend
     * on isEnglishApp.
     */
    public void addElectronicsSection() {
        moreapp.AppSection e = new moreapp.AppSection("Electronics");
        ArrayList<moreapp.AppItem> arr = new ArrayList<moreapp.AppItem>();

        addItem(arr, true, R.drawable.icon_rpi_workshop, "Raspberry Pi Workshop", "• Displays, sensors, automation, IoT projects and more...\r\n", "com.example.rpi_workshop");
        addItem(arr, true, R.drawable.icon_arduino_workshop, "Arduino workshop", "• Displays, sensors, automation, IoT projects and more...\r\n", "com.example.arduinoworkshop");
        String s_MAKER_PROJECT =
                "• Support 8051, Atmega16, Arduino Uno, NodeMCU, STM32, Raspberry Pi\r\n" +
                        "• Displays, sensors, automation, IoT projects\r\n";
        addItem(arr, true, R.drawable.icon_maker_project, "Maker projects 360", s_MAKER_PROJECT, "com.example.mymakerproject");
        String c8051_desc =
                "21 projects with C source code\r\n" +
                        "• 8051 C language\r\n" +
                        "• Baud calculator\r\n" +
                        "• Auto generate C source code of timer mode 0,1,2\r\n" +
                        "• Generate data pattern of 8x8 LED matrix\r\n" +
                        "• 21 projects including LED, buzzer, key switch, external interrupt, 7-segment display, 8x8 led matrix, timer (mode 0,1,2), 4x4 keypad, piano, serial debug monitor, 16x2 LCM, eeprom,etc\r\n";
        addItem(arr, true, R.drawable.icon_8051_tutorial, "8051 tutorial", c8051_desc, "com.example.C8051_tutoriallite");
        String c8051_studio = "Generate C source code by a few clicks\r\n" +
                "• Support led, key switch, keypad, LCM, etc\r\n" +
                "• Fast timer 0,1 setting\r\n" +
                "• Pin conflict detection\r\n";
        addItem(arr, true, R.drawable.icon_8051_studio, "8051 Studio", c8051_studio, "com.example.C8051_studiopro");
        String atmega_studio = "Generate C source code by a few clicks\r\n" +
                "• Support led, key switch, keypad, LCM, etc\r\n" +
                "• Fast timer, uart setting\r\n" +
                "• Pin conflict detection\r\n";
        addItem(arr, true, R.drawable.icon_avr_tutorial, "AVR Tutorial", atmega_studio, "com.example.atmega_tutoriallite");
        addItem(arr, true, R.drawable.icon_timer555, "Timer 555 Calculator", "Calculate 555 astable and monostable circuit", "com.example.timer555calculator");
        String ee_desc =
                "Collection of basic electronic calculators\r\n" +
                        "• Resistor in series / parallel\r\n" +
                        "• Ratio R1/R2, voltage divider\r\n" +
                        "• Ohm's Law calculation\r\n" +
                        "• Star-delta conversion\r\n" +
                        "• RC charging circuit\r\n" +
                        "• RC, RL, LC Filter\r\n" +
                        "• Timer 555 circuit\r\n";
        addItem(arr, true, R.drawable.icon_ee_calculator, "EE calculator", ee_desc, "com.example.eecalculator");
        String vr_desc =
                "• To find out resistors making a desired output voltage\r\n" +
                        "• Calculate resistor values / output voltage\r\n" +
                        "• Export result to CSV file\r\n";

        addItem(arr, true, R.drawable.icon_regulator, "Voltage Regulator", vr_desc, "com.example.regulator");
        addItem(arr, true, R.drawable.icon_rc_circuit, "RC Circuit", "1.Calculate time constant by R and\n2. Calculate cutoff frequency by resistor and capacitor values", "com.example.rccircuit");
        addItem(arr, true, R.drawable.icon_lc_circuit, "LC Circuit", "Calculate resonant frequency by capacitor and inductor values", "com.example.lccircuit");

        e.setItems(arr);
        if (arr.size() != 0) {
            sections.add(e);
        }
    }

    public void addHongKongSection() {
        // The section header is a literal string, not a string resource, so it shows the same text
        // whatever the device locale.
        moreapp.AppSection e = new moreapp.AppSection("香港");
        ArrayList<moreapp.AppItem> arr = new ArrayList<moreapp.AppItem>();
        // This is the only item passing false. With EN_APP true (or with no extras), the list
        // stays empty and the size check below drops the whole section, so it only appears when
        // EN_APP is false.
        addItem(arr, false, R.drawable.icon_hkid_verifier, "香港身份證驗證器", "檢查香港身份證號碼是否正確", "com.example.hkidverifier");
        e.setItems(arr);
        if (arr.size() != 0) {
            sections.add(e);
        }
    }

    /**
     * A single entry; the section shows as long as that entry passes the isEnglishApp filter,
     * which it always does because it is flagged true.
     */
    public void addGameSection() {
        moreapp.AppSection e = new moreapp.AppSection("Game");
        ArrayList<moreapp.AppItem> arr = new ArrayList<moreapp.AppItem>();
        addItem(arr, true, R.drawable.icon_number65536, "65536", "Puzzle game", "com.example.number65536");
        e.setItems(arr);
        if (arr.size() != 0) {
            sections.add(e);
        }
    }

    /**
     * All three equation solvers are flagged true and are kept in any mode.
     */
    public void addMathsSection() {
        moreapp.AppSection e = new moreapp.AppSection("Maths");
        ArrayList<moreapp.AppItem> arr = new ArrayList<moreapp.AppItem>();
        addItem(arr, true, R.drawable.icon_linear_equation, "Linear Equations", "Solver linear equations", "com.example.linearequation");
        addItem(arr, true, R.drawable.icon_quadratic, "Quadratic Equations", "Solve quadratic equations showing real roots and complex roots", "com.example.quadratic");
        addItem(arr, true, R.drawable.icon_cubic_equation, "Cubic Equations", "Solve cubic equations showing real roots and complex roots", "com.example.cubicequation");

        e.setItems(arr);
        if (arr.size() != 0) {
            sections.add(e);
        }
    }


    /**
     * This is the last section built, so it shows at the bottom of the list.
     */
    public void addMiscSection() {
        moreapp.AppSection e = new moreapp.AppSection("Misc.");
        ArrayList<moreapp.AppItem> arr = new ArrayList<moreapp.AppItem>();
        addItem(arr, true, R.drawable.icon_sd_refresh, "SD Refresh", "Refresh files in SDCard", "com.example.sdrefresh");

        e.setItems(arr);
        if (arr.size() != 0) {
            sections.add(e);
        }
    }


    public void setupToolbarAndSystemBars() {
        // The action bar can be null depending on the activity theme, so the up button and the
        // title are set only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
        // Either view may be missing from the layout, in which case its inset listener is simply
        // not installed.
        final View appbar = findViewById(R.id.appbar);
        final View footer = findViewById(R.id.footer);
        if (appbar != null) {
            ViewCompat.setOnApplyWindowInsetsListener(appbar, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsets) {
                    // The top padding is replaced outright by the system-bar top inset rather than
                    // added to it. A second inset dispatch therefore sets the same value again
                    // instead of stacking.
                    int statusBar = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top;

                    view.setPadding(
                            view.getPaddingLeft(),
                            statusBar, // Pushes content below status bar
                            view.getPaddingRight(),
                            view.getPaddingBottom()
                    );
                    // Returning the insets unconsumed lets sibling and child views still receive
                    // and react to them.
                    return windowInsets;
                }
            });
        }
        if (footer != null) {
            // The inset is added to the layout's own padding, so repeated dispatches don't add up.
            final int footerPadding = footer.getPaddingBottom();
            ViewCompat.setOnApplyWindowInsetsListener(footer, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsets) {
                    // The bottom system-bar inset is added to the footer's own padding captured
                    // above. For example, a 16px layout padding with a 48px bar gives 64px, and
                    // another dispatch still gives 64px.
                    int navBar = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
                    view.setPadding(
                            view.getPaddingLeft(),
                            view.getPaddingTop(),
                            view.getPaddingRight(),
                            navBar + footerPadding
                    );
                    return windowInsets;
                }
            });
        }
        Window window = getWindow();
        // Transparent bars let content draw behind them, which is why the app bar and footer take
        // inset padding above.
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        // Light appearance asks for dark status and navigation icons, so they stay readable over a
        // light background behind the transparent bars.
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
        // setNavigationBarContrastEnforced exists only from API 29, hence the check. Passing false
        // stops the system from drawing its own scrim behind a transparent navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }

    }
}
