/*
 * Process-wide singleton holding the two series choices that value stepping reads. The defaults
 * are E24 and E12, and the setters change only these in-memory fields, so nothing here survives a
 * restart.
 */
package app.tormetro.support;

/**
 * The app's one set of settings: the primary (resistor) and secondary (capacitor) series.
 */
public class AppSettings {
    public enum ResistorSeries { e6, e12, e24, e96 }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AppSettings instance = new AppSettings();

    private ResistorSeries primarySeries = ResistorSeries.e24;
    private ResistorSeries secondarySeries = ResistorSeries.e12;

    public static AppSettings getInstance() {
        return instance;
    }

    public ResistorSeries getPrimarySeries() {
        return primarySeries;
    }

    public void setPrimarySeries(ResistorSeries series) {
        primarySeries = series;
    }

    public ResistorSeries getSecondarySeries() {
        return secondarySeries;
    }

    public void setSecondarySeries(ResistorSeries series) {
        secondarySeries = series;
    }
}
