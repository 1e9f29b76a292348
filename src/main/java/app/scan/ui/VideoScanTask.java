/*
 * Walks device storage in the background, collecting video-like files found inside hidden folders,
 * and counts them and their bytes. onPreExecute starts a loading animation. doInBackground fills
 * foundFilesByDir, videoCount and totalSize. Each publishProgress makes onProgressUpdate rebuild
 * the status text from those counters. onPostExecute shows either a result row, clickable through
 * VideoListClickListener, which reads this task's activity and videoCount, or a no-video message.
 */
package app.scan.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;

import app.scan.util.ScanUtils;
import pl.droidsonroids.gif.GifImageView;

public class VideoScanTask extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {
  public final TextView loadingText;
  public Activity activity;
  public ValueAnimator animator;
  public TextView statusText;
  public ImageView iconView;
  /**
   * Handed to setRepeatCount in onPreExecute; its default of 0 means one 700 ms run.
   */
  public int animRepeatCount;
  public int videoCount = 0;
  public long totalSize = 0L;
  /**
   * Static, so it is shared across all VideoScanTask instances. It is keyed by directory, so
   * rescanning a directory overwrites its entry.
   */
  public static HashMap<String, ArrayList<String>> foundFilesByDir = new HashMap<>();
  public GifImageView gifView;
  public LinearLayout resultLayout;

  public VideoScanTask(Activity activity, TextView statusText, TextView loadingText,
      LinearLayout resultLayout, GifImageView gifView, ImageView iconView) {
    this.activity = activity;
    this.statusText = statusText;
    this.loadingText = loadingText;
    this.resultLayout = resultLayout;
    this.iconView = iconView;
    this.gifView = gifView;
    this.videoCount = 0;
  }

  @Override public Void doInBackground(Void... voids) {
    // The stack makes the walk depth-first. Only entries directly under each storage root are
    // seeded, and files at that top level are skipped when popped.
    Stack<String> dirs = new Stack<>();
    HashSet<String> dirTypes = ScanUtils.getStorageDirs();
    if (dirTypes.size() > 0) {
      for (String type : dirTypes) {
        File file = new File(type);
        File[] files = file.listFiles();
        if (files != null && files.length >= 1) {
          for (File file1 : files) {
            dirs.push(file1.getAbsolutePath());
          }
        }
      }
    }
    boolean save;
    while (!dirs.isEmpty()) {
      String directory = dirs.pop();
      File file = new File(directory);
      if (!file.isFile()) {
        File[] children = file.listFiles();
        if (children != null && children.length >= 1) {
          // A new list for each directory, because the map keeps a reference to it.
          ArrayList<String> foundMedia = new ArrayList<>();
          for (File child : children) {
            if (child.isDirectory()) {
              dirs.push(child.getAbsolutePath());
            } else {
              // only files inside hidden folders are collected
              if (directory.contains("/.")) {
                // save starts true here; only the branch for names without a listed extension can
                // clear it.
                save = true;
                if (child.exists()) {
                  child.setReadable(true);
                  String filename = child.getName();
                  // A name containing a listed extension is kept at any size, so clip.mp4 of 10
                  // bytes counts. Other names are kept only with no dot and more than 100 bytes,
                  // so a dotless 4096-byte file counts and movie.mov does not.
                  if (!filename.toLowerCase().contains(".mp4")
                      && !filename.toLowerCase().contains(".avi")
                      && !filename.toLowerCase().contains(".mkv")
                      && !filename.toLowerCase().contains(".flv")
                      && !filename.toLowerCase().contains(".gif")
                      && !filename.toLowerCase().contains(".3gp")) {
                    if (filename.contains(".") || child.length() <= 100) {
                      save = false;
                    }
                  } else {
                    save = true;
                  }
                }
                if (save) {
                  String path = child.getAbsolutePath();
                  foundMedia.add(path);
                  this.totalSize += child.length();
                  ++this.videoCount;
                }
              }
            }
          }
          if (foundMedia.size() > 0) {
            foundFilesByDir.put(directory, foundMedia);
            // The map is wrapped in an array for the varargs publishProgress; onProgressUpdate
            // reads the counters, not this argument.
            HashMap<String, ArrayList<String>>[] tmpMap = new HashMap[] {foundFilesByDir};
            this.publishProgress(tmpMap);
          }
        }
      }
    }
    return null;
  }

  @SuppressLint("WrongConstant") @Override public void onPostExecute(Void aVoid) {
    super.onPostExecute(aVoid);
    if (this.videoCount != 0) {
      this.animRepeatCount = 100;
      this.animator.end();
      this.loadingText.setVisibility(View.GONE);
      this.resultLayout.setEnabled(true);
      this.resultLayout.setVisibility(View.VISIBLE);
      this.iconView.setBackgroundResource(R.drawable.ic_show_video);
      // The row is enabled and given its handler only after the walk ends with at least one video.
      this.resultLayout.setOnClickListener(new VideoListClickListener(this));
    } else {
      this.animator.end();
      this.animRepeatCount = 0;
      this.gifView.setVisibility(View.GONE);
      this.loadingText.setVisibility(View.GONE);
      this.statusText.setText(this.activity.getResources().getString(R.string.no_video));
    }
  }

  @SuppressLint("WrongConstant") @Override public void onPreExecute() {
    super.onPreExecute();
    this.loadingText.setVisibility(View.VISIBLE);
    this.animator = ValueAnimator.ofInt(0, 100);
    // With animRepeatCount at 0, the animation plays once rather than looping through the scan.
    this.animator.setRepeatCount(this.animRepeatCount);
    this.animator.setDuration(700L);
    this.animator.start();
  }

  @Override public void onProgressUpdate(HashMap<String, ArrayList<String>>... values) {
    super.onProgressUpdate(values);
    if (this.videoCount != 0) {
      TextView textView = this.statusText;
      StringBuilder sb = new StringBuilder();
      this.gifView.setVisibility(View.GONE);
      sb.append(this.activity.getResources().getString(R.string.number_video));
      sb.append(" ");
      sb.append(this.videoCount);
      sb.append(" ");
      sb.append(this.activity.getResources().getString(R.string.video));
      sb.append(" (");
      String sizeText;
      // Chooses the largest unit reached. For example, 3221225472 bytes gives 3.0 GB, exactly
      // 104857600 gives 100.0 MB because only values above 100 drop the decimal, 1536 gives 1.5
      // KB, and 80 gives 80 B.
      if (this.totalSize >= 1073741824L) {
        sizeText = String.format("%.1f GB", new Object[] { (float) this.totalSize / 1.0737418E9F });
      } else if (this.totalSize >= 1048576L) {
        float mb = (float) this.totalSize / 1048576.0F;
        sizeText = String.format(mb > 100.0F ? "%.0f MB" : "%.1f MB", new Object[] { mb });
      } else if (this.totalSize >= 1024L) {
        float kb = (float) this.totalSize / 1024.0F;
        sizeText = String.format(kb > 100.0F ? "%.0f KB" : "%.1f KB", new Object[] { kb });
      } else {
        sizeText = String.format("%d B", new Object[] { this.totalSize });
      }

      sb.append(sizeText);
      sb.append(")");
      textView.setText(sb.toString());
    } else {
      this.statusText.setText(R.string.no_video);
      this.gifView.setVisibility(View.GONE);
    }
  }
}
