/*
 * Walks device storage in the background and collects image-like files from hidden folders. A file
 * is judged by patterns decoded through ScanUtils, or, for dotless names, by ScanUtils content
 * checks. doInBackground fills foundFilesByDir, imageCount and totalSize. Each publishProgress
 * makes onProgressUpdate rewrite the status line from those counters. onPostExecute stops the
 * endless loading animation and then either enables the result row, wired to
 * ImageListClickListener, or shows a no-image message.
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

public class ImageScanTask extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {
  public final TextView loadingText;
  public Activity activity;
  public ValueAnimator animator;
  public TextView statusText;
  public ImageView iconView;
  public int imageCount = 0;
  public long totalSize = 0L;
  /**
   * Static and shared by all ImageScanTask instances. Each key is a scanned directory, and its
   * value is that directory's list of accepted paths.
   */
  public static HashMap<String, ArrayList<String>> foundFilesByDir = new HashMap<>();
  public GifImageView gifView;
  public LinearLayout resultLayout;
  /**
   * Holds the list for the directory being scanned. It is replaced for each directory, so a list
   * already stored in foundFilesByDir for an earlier directory is not added to.
   */
  public ArrayList<String> imagePaths;

  public ImageScanTask(Activity activity, TextView statusText, TextView loadingText,
      LinearLayout resultText, GifImageView gifView, ImageView iconView) {
    this.activity = activity;
    this.statusText = statusText;
    this.loadingText = loadingText;
    this.resultLayout = resultText;
    this.gifView = gifView;
    this.iconView = iconView;
    this.imageCount = 0;
  }

  @Override public Void doInBackground(Void... voids) {
    // A depth-first walk over a stack of paths, seeded with the entries directly under each
    // storage root; plain files at that top level are popped and skipped.
    Stack<String> dirs = new Stack<>();
    HashSet<String> dirTypes = ScanUtils.getStorageDirs();
    if (dirTypes.size() > 0) {
      for (String type : dirTypes) {
        File file = new File(type);
        File[] files = file.listFiles();
        if (files != null && files.length >= 1) {
          for (File v : files) {
            dirs.push(v.getAbsolutePath());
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
          // This must be reassigned before each directory's children are checked, or several map
          // entries would share and grow one list.
          imagePaths = new ArrayList<>();
          for (File child : children) {
            if (child.isDirectory()) {
              dirs.push(child.getAbsolutePath());
            } else {
              // only files inside hidden folders are collected
              if (directory.contains("/.")) {
                // save starts false, so the file is kept only if one of the accepted branches
                // below sets it.
                save = false;
                try {
                  if (child.exists()) {
                    child.setReadable(true);
                    String filename = child.getName();
                    // Each of the seven patterns is decoded on every check and matched anywhere in
                    // the lowercased name. A name containing one is kept if the file is over 100
                    // bytes. A name with no dot goes to the content checks, and any other dotted
                    // name is dropped.
                    if (!filename.toLowerCase().contains(ScanUtils.decode(ScanUtils.encodedPatterns[0])) && !filename.toLowerCase().contains(ScanUtils.decode(ScanUtils.encodedPatterns[1])) && !filename.toLowerCase()
                        .contains(ScanUtils.decode(ScanUtils.encodedPatterns[2])) && !filename.toLowerCase()
                        .contains(ScanUtils.decode(ScanUtils.encodedPatterns[3]))
                        && !filename.toLowerCase().contains(ScanUtils.decode(ScanUtils.encodedPatterns[4]))
                        && !filename.toLowerCase().contains(ScanUtils.decode(ScanUtils.encodedPatterns[5]))
                        && !filename.toLowerCase().contains(ScanUtils.decode(ScanUtils.encodedPatterns[6]))) {
                      if (!filename.contains(".")) {
                        // Dotless files of 100 bytes or less are never opened for a content check.
                        if (child.length() > 100) {
                            try {
                              // looksLikeImage is tried only when isImageFile returns false; a
                              // true result from either keeps the file.
                              if (ScanUtils.isImageFile(child)) {
                                save = true;
                              } else if (ScanUtils.looksLikeImage(child)) {
                                save = true;
                              }
                            } catch (Exception exception) {
                              // a failing content check leaves the file out
                              throw exception;
                            } catch (Throwable exception) {
                              // A Throwable that is not an Exception is printed here and leaves
                              // save false.
                              exception.printStackTrace();
                            }
                        }
                      }
                    } else if (child.length() > 100) {
                      save = true;
                    }
                  }
                } catch (Exception exception) {
                  // An Exception from exists, setReadable or the rethrown content check lands here
                  // and drops the file.
                  save = false;
                }
                if (save) {
                  imagePaths.add(child.getAbsolutePath());
                  this.totalSize += child.length();
                  ++this.imageCount;
                }
              }
            }
          }
          if (imagePaths.size() > 0) {
            foundFilesByDir.put(directory, imagePaths);
            HashMap<String, ArrayList<String>>[] tmpMap = new HashMap[] {foundFilesByDir};
            // The static map is wrapped for the varargs call; onProgressUpdate reads only the
            // counters.
            this.publishProgress(tmpMap);
          }
        }
      }
    }
    return null;
  }

  @SuppressLint("WrongConstant") @Override public void onPostExecute(Void aVoid) {
    super.onPostExecute(aVoid);
    // The result row becomes enabled and clickable only after the whole walk has ended with at
    // least one image.
    if (this.imageCount != 0) {
        this.animator.end();
        this.loadingText.setVisibility(View.GONE);
        this.resultLayout.setEnabled(true);
        this.resultLayout.setVisibility(View.VISIBLE);
        this.iconView.setBackgroundResource(R.drawable.ic_show_image);
        this.resultLayout.setOnClickListener(new ImageListClickListener(this));
    } else {
      this.animator.end();
      this.gifView.setVisibility(View.GONE);
      this.loadingText.setVisibility(View.GONE);
      this.statusText.setText(this.activity.getResources().getString(R.string.no_image));
    }
  }

  @SuppressLint("WrongConstant") @Override public void onPreExecute() {
    super.onPreExecute();
    this.loadingText.setVisibility(View.VISIBLE);
    this.animator = ValueAnimator.ofInt(0, 100);
    // The animation repeats until onPostExecute calls end(), so it runs for the whole scan.
    this.animator.setRepeatCount(ValueAnimator.INFINITE);
    this.animator.setDuration(700L);
    this.animator.start();
  }

  @Override public void onProgressUpdate(HashMap<String, ArrayList<String>>... values) {
    super.onProgressUpdate(values);
    String sizeText;
    if (this.imageCount != 0) {
      TextView s = this.statusText;
      StringBuilder sb = new StringBuilder();
      sb.append(this.activity.getResources().getString(R.string.number_text));
      sb.append(" ");
      sb.append(this.imageCount);
      sb.append(" ");
      sb.append(this.activity.getResources().getString(R.string.image));
      sb.append(" (");

      // Picks the largest unit reached. For example, 1610612736 bytes gives 1.5 GB, 52428800 gives
      // 50.0 MB, 512000 gives 500 KB because values above 100 drop the decimal, and 900 gives 900
      // B.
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
      s.setText(sb.toString());
    } else {
      this.statusText.setText(R.string.no_image);
    }
     // The GIF is hidden on every update, whichever branch ran.
     this.gifView.setVisibility(View.GONE);
  }
}
