/*
 * Sets up the plugin at process start: bootstrap, a crash handler as the default
 * uncaught-exception handler, an alarm schedule, and a stat request sent at most once a day. The
 * daily check compares today's formatted date with the "nowtime" value stored in the "Login"
 * preferences.
 */
package co.jaldera.game.unity.plugin;

import android.app.Application;
import android.content.SharedPreferences;

import co.jaldera.game.unity.plugin.bootstrap.GameBootstrap;
import co.jaldera.game.unity.plugin.request.LoginRequest;
import co.jaldera.game.unity.plugin.update.AlarmScheduler;

import com.testin.agent.crash.CrashHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GameApplication extends Application
{

  @Override
  public void onCreate() {
    super.onCreate();
    //初始化
    GameBootstrap.init(this);
    Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(this));
    AlarmScheduler.create().execute();

    //游戏统计部分，每天只上报一次
	preferences = getSharedPreferences("Login", 0);
	SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
	String time = format.format(new Date(System.currentTimeMillis()));
	String nowtime = preferences.getString("nowtime", "");
	// On first launch the stored value is "", so the request is sent. A second launch on the same
	// day matches the stored date and skips it.
	if(!nowtime.equals(time))
	  LoginRequest.create("", statUrl).send(new ApplicationResponseHandler(this));
	SharedPreferences.Editor edit = preferences.edit();
	edit.putString("nowtime", time);
	edit.commit();
    
  }
  private static SharedPreferences preferences;
  
  private static String statUrl = "http://stat.example/regstat/log.html";
}
