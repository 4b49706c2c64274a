package config;

/** Stand-in for Material's elevation overlay settings (see app.collect.Strategy). */
public class ViewConfig {
    public boolean enabled;
}
