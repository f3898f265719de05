/*
 * Hosts the player's view in a full-screen NativeActivity and forwards lifecycle, configuration,
 * focus and multiple-key events to the player.
 */
package co.jaldera.game.unity.plugin;

import android.app.NativeActivity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerNativeActivity extends NativeActivity
{
  private UnityPlayer player;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
      // Window features must be requested before any content is set.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      super.onCreate(savedInstanceState);
      // Passing null stops NativeActivity from taking the window surface, so the player's view can
      // draw to it.
      getWindow().takeSurface(null);
      setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
      getWindow().setFormat(PixelFormat.RGB_565);

      player = new UnityPlayer(this);
      // The status bar is hidden when the setting is absent, because the default is true.
      if(player.getSettings().getBoolean("hide_status_bar", true))
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                  WindowManager.LayoutParams.FLAG_FULLSCREEN);

      // When the setting is missing, mode 1 is used.
      int glesMode = player.getSettings().getInt("gles_mode", 1);

      player.init(glesMode, false);

      setContentView(player.getView());
      player.getView().requestFocus();
  }

  @Override
  protected void onDestroy()
  {
      // The player quits before super.onDestroy(), while the activity is still valid.
      player.quit();
      super.onDestroy();
  }

  @Override
  protected void onPause()
  {
      super.onPause();
      player.pause();
  }

  @Override
  protected void onResume()
  {
      super.onResume();
      player.resume();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
      super.onConfigurationChanged(newConfig);
      player.configurationChanged(newConfig);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
      super.onWindowFocusChanged(hasFocus);
      player.windowFocusChanged(hasFocus);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    // Only ACTION_MULTIPLE events go to the player here; all other events take the default path.
    if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
      return player.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
    return super.dispatchKeyEvent(event);
  }
}
