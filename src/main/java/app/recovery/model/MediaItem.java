/*
 * Plain holder of a found file's display name and its path.
 */
package app.recovery.model;

/**
 * One file shown in a grid: its title and the absolute path it was read from.
 */
public class MediaItem {
    public String fileTitle;
    public String fileUri;
}
