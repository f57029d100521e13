/*
 * A plain holder for one row of the posters table, built by PosterDatabaseHelper from the row's id
 * and image path.
 */
package app.model;

/**
 * One saved poster row. getFilePath returns the row id, which is what SavedworkActivity deletes
 * and opens in the editor.
 */
public class SavedPoster {
    public int id;
    public String imagePath;

    public SavedPoster(int id, String imagePath) {
        this.id = id;
        this.imagePath = imagePath;
    }

    public int getFilePath() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }
}
