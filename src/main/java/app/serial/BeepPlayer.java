/*
 * Plays a short beep from the bytes in BeepSound.data through a shared MediaPlayer. The bytes are
 * cached in an app-private file named "beep", and a FileInputStream on that file supplies the
 * descriptor for setDataSource. The stream is kept in source and closed as soon as the data source
 * is set. play resets or creates the player on each call, and the completion listener resets it
 * and clears the field.
 */
package app.serial;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BeepPlayer {
  public static volatile BeepPlayer instance;
  public MediaPlayer player;
  public Context context;
  private FileInputStream source;

  public BeepPlayer (Context context) {
    this.context = context;
  }

  /**
   * Double-checked lazy singleton: the volatile field lets the unsynchronized first check see a
   * fully built instance, and the context from the first call is kept for all later calls.
   */
  public static BeepPlayer getInstance (Context context) {
    if (instance == null) {
      synchronized (BeepPlayer.class) {
        if (instance == null) {
          instance = new BeepPlayer (context);
        }
      }
    }

    return instance;
  }

  public FileDescriptor writeTempFile (byte[] data) {
    File f;
    FileOutputStream fo;
    FileInputStream fis;

    try {
      f = new File (context.getFilesDir (), "beep");
      fo = new FileOutputStream (f);

      fo.write (data);
      fo.close ();

      fis = new FileInputStream (f);
      source = fis;

      return fis.getFD ();
    } catch (IOException e) {
      e.printStackTrace ();
    }

    return null;
  }

  // Reuses the stored beep file when it has content, otherwise writes it again
  public final FileDescriptor getSoundFd (byte[] data) {
    try {
      if (context.getFileStreamPath ("beep").exists ()) {
        FileInputStream fis = context.openFileInput ("beep");

        // A file with at most one byte is treated as stale and rewritten from data.
        if (fis.available () > 1) {
          source = fis;
          return fis.getFD ();
        }

        fis.close ();
        return writeTempFile (data);
      }

      return writeTempFile (data);
    } catch (FileNotFoundException e) {
      e.printStackTrace ();
    } catch (IOException e) {
      e.printStackTrace ();
    }

    return null;
  }

  private void closeSource () {
    if (source != null) {
      try {
        source.close ();
      } catch (IOException e) {
        e.printStackTrace ();
      }
      source = null;
    }
  }

  public synchronized void play () {
    byte[] data = BeepSound.data;

    // A player left over from a beep that is still playing is reset and reused; after completion
    // the field is null and a new player is made.
    if (instance.player == null) {
      instance.player = new MediaPlayer ();
    } else {
      instance.player.reset ();
    }

    instance.player.setAudioStreamType (AudioManager.STREAM_SYSTEM);

    try {
      FileDescriptor fd = getSoundFd (data);
      if (fd == null) {
        return;
      }
      instance.player.setDataSource (fd);
    } catch (IOException e) {
      e.printStackTrace ();
      return;
    } finally {
      closeSource ();
    }

    instance.player.prepareAsync ();

    instance.player.setOnPreparedListener (mp -> {
      instance.player.start ();
    });

    instance.player.setVolume (100.0F, 100.0F);
    instance.player.setLooping (false);

    instance.player.setOnCompletionListener (mp -> {
      // The field is cleared only while it still holds the player that finished, so a player
      // created by a later play is left alone.
      synchronized (BeepPlayer.this) {
        if (instance.player == mp) {
          instance.player.reset ();
          instance.player = null;
        }
      }
    });
  }
}
