/*
 * Walks device storage on a background thread, collects audio-like files found under hidden
 * folders, and keeps a running count and byte total. onPreExecute starts a short loading
 * animation. doInBackground fills foundFilesByDir, audioCount and totalSize. Each publishProgress
 * makes onProgressUpdate rebuild the status line from those counters. onPostExecute then either
 * shows a clickable result row, whose AudioListClickListener reads activity and audioCount back
 * from this task, or shows a no-audio message.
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

public class AudioScanTask extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {
  public final TextView loadingText;
  public Activity activity;
  public ValueAnimator animator;
  public TextView statusText;
  public ImageView iconView;
  /**
   * Handed to the animator in onPreExecute; at its default of 0, the 700 ms animation plays only
   * once.
   */
  public int animRepeatCount;
  public int audioCount = 0;
  public long totalSize = 0L;
  /**
   * Static, so it is shared by every AudioScanTask in the process. It is keyed by directory path,
   * so scanning the same directory again replaces that directory's list.
   */
  public static HashMap<String, ArrayList<String>> foundFilesByDir = new HashMap<>();
  public GifImageView gifView;
  public LinearLayout resultLayout;

  public AudioScanTask(Activity activity, TextView statusText, TextView loadingText, LinearLayout resultText, GifImageView gifView, ImageView iconView) {
    this.activity = activity;
    this.statusText = statusText;
    this.loadingText = loadingText;
    this.resultLayout = resultText;
    this.gifView = gifView;
    this.iconView = iconView;
    this.audioCount = 0;
  }


  @Override public Void doInBackground(Void... params) {
    // Paths are pushed onto and popped from a stack, so the walk is depth-first and the most
    // recently found directory is scanned next.
    Stack<String> dirs = new Stack<>();
    HashSet<String> dirTypes = ScanUtils.getStorageDirs();
    if (dirTypes.size() > 0) {
      for (String type : dirTypes) {
        File file = new File(type);
        File[] files = file.listFiles();
        if (files != null && files.length >= 1) {
          for (File file1 : files) {
            // Only the entries directly under each storage root are seeded. A plain file at this
            // level is later popped, seen as a file and skipped, so files at the root are never
            // examined.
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
        // listFiles gives null for an unreadable path or a non-directory, and the following check
        // skips that case.
        File[] children = file.listFiles();
        if (children != null && children.length >= 1) {
          // A fresh list is made for each directory, because the list object itself is stored in
          // the map.
          ArrayList<String> foundMedia = new ArrayList<>();
          for (File child : children) {
            if (child.isDirectory()) {
              dirs.push(child.getAbsolutePath());
            } else {
              // only files inside hidden folders are collected
              if (directory.contains("/.")) {
                save = false;
                try {
                  if (child.exists()) {
                    save = true;
                    child.setReadable(true);
                    String filename = child.getName();
                    // Extensions are matched anywhere in the lowercased name. A listed audio
                    // extension needs more than 100 bytes; any other name needs no dot and more
                    // than 100 bytes. So song.mp3 at 50 bytes and notes.txt are dropped, while a
                    // dotless 5000-byte file is kept.
                    if (!filename.toLowerCase().contains(".mp3") && !filename.toLowerCase().contains(".wav") && !filename.toLowerCase().contains(".aac") && !filename.toLowerCase().contains(".wma") && !filename.toLowerCase().contains(".flac")) {
                      if (filename.contains(".") || child.length() <= 100) {
                        save = false;
                      }
                    } else if (child.length() <= 100) {
                      save = false;
                    }
                  }
                } catch (Exception exception) {
                  // Any Exception while checking, such as a SecurityException from setReadable,
                  // leaves the file out.
                  save = false;
                }

                if (save) {
                  String path = child.getAbsolutePath();
                  foundMedia.add(path);
                  this.totalSize += child.length();
                  ++this.audioCount;
                }
              }
            }
          }
          if (foundMedia.size() > 0) {
            foundFilesByDir.put(directory, foundMedia);
            // publishProgress takes a varargs array, so the static map is wrapped;
            // onProgressUpdate ignores this argument and reads the counters instead.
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
    if (this.audioCount != 0) {
      this.animRepeatCount = 100;
      this.animator.end();
      this.loadingText.setVisibility(View.GONE);
      this.resultLayout.setEnabled(true);
      this.resultLayout.setVisibility(View.VISIBLE);
      this.iconView.setBackgroundResource(R.drawable.ic_show_audio);
      // The row is enabled and given its click handler only here, after the whole walk has found
      // at least one file.
      this.resultLayout.setOnClickListener(new AudioListClickListener(this));
    } else {
      this.animator.end();
      this.animRepeatCount = 0;
      this.gifView.setVisibility(View.GONE);
      this.loadingText.setVisibility(View.GONE);
      this.statusText.setText(this.activity.getResources().getString(R.string.no_audio));
    }

  }

  @SuppressLint("WrongConstant") @Override public void onPreExecute() {
    super.onPreExecute();
    this.loadingText.setVisibility(View.VISIBLE);
    this.animator = ValueAnimator.ofInt(0, 100);
    this.animator.setRepeatCount(this.animRepeatCount);
    this.animator.setDuration(700L);
    this.animator.start();
  }

  @Override public void onProgressUpdate(HashMap<String, ArrayList<String>>... values) {
    super.onProgressUpdate(values);
    if (this.audioCount != 0) {
      TextView textView = this.statusText;
      this.gifView.setVisibility(View.GONE);
      StringBuilder sb = new StringBuilder();
      sb.append(this.activity.getResources().getString(R.string.number_audio));
      sb.append(" ");
      sb.append(this.audioCount);
      sb.append(" ");
      sb.append(this.activity.getResources().getString(R.string.audio));
      sb.append(" (");

      String sizeText;
      // Picks the largest unit the total reaches. For example, 5242880 bytes gives 5.0 MB,
      // 157286400 gives 150 MB because values above 100 drop the decimal, 2048 gives 2.0 KB, and
      // 512 gives 512 B.
      if (this.totalSize >= 1073741824L) {
        sizeText = String.format("%.1f GB", new Object[] {(float) this.totalSize / 1.0737418E9F});
      } else if (this.totalSize >= 1048576L) {
        float mb = (float) this.totalSize / 1048576.0F;
        sizeText = String.format(mb > 100.0F ? "%.0f MB" : "%.1f MB", new Object[] {mb});
      } else if (this.totalSize >= 1024L) {
        float kb = (float) this.totalSize / 1024.0F;
        sizeText = String.format(kb > 100.0F ? "%.0f KB" : "%.1f KB", new Object[] {kb});
      } else {
        sizeText = String.format("%d B", new Object[] {this.totalSize});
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
