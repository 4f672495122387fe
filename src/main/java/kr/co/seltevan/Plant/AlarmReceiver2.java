/*
 * Receives the one-minute alarm that AlarmService sets. It stops and then starts the service that
 * answers the "PlantOZService" action, which begins the next round of checks.
 */
package kr.co.seltevan.Plant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver2 extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		context.stopService(new Intent("PlantOZService"));
		context.startService(new Intent("PlantOZService"));
		Log.i("tag", "AlarmReceiver2AlarmReceiver2AlarmReceiver2");
	}
}
