// Stand-in for the SmartConnect extension library, which can't be had here (see README).
package com.sonyericsson.extras.liveware.extension.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sonyericsson.extras.liveware.extension.util.a.a;
import com.sonyericsson.extras.liveware.extension.util.c.j;

import java.util.HashMap;
import java.util.Map;

/**
 * The extension's service: takes the host's intents, answers its registration request and runs
 * one control per host.
 */
public abstract class b_2 extends Service
{
	// What the host sends, each intent with the extension key and the host's package.
	public static final String ACTION_REGISTRATION_REQUEST = "smartconnect.REGISTRATION_REQUEST";
	public static final String ACTION_CONTROL_START = "smartconnect.CONTROL_START";
	public static final String ACTION_CONTROL_STOP = "smartconnect.CONTROL_STOP";
	public static final String ACTION_TOUCH = "smartconnect.TOUCH";
	public static final String ACTION_SWIPE = "smartconnect.SWIPE";
	public static final String ACTION_BACK = "smartconnect.BACK";
	public static final String ACTION_LIST_ITEM_REQUEST = "smartconnect.LIST_ITEM_REQUEST";
	public static final String ACTION_LIST_ITEM_CLICK = "smartconnect.LIST_ITEM_CLICK";
	// What the extension sends back to the host's package.
	public static final String ACTION_REGISTRATION_ANSWER = "smartconnect.REGISTRATION_ANSWER";
	public static final String ACTION_SHOW_BITMAP = "smartconnect.SHOW_BITMAP";
	public static final String ACTION_SHOW_LAYOUT = "smartconnect.SHOW_LAYOUT";
	public static final String ACTION_LIST_COUNT = "smartconnect.LIST_COUNT";
	public static final String ACTION_LIST_ITEM = "smartconnect.LIST_ITEM";

	public static final String EXTRA_KEY = "extension_key";
	public static final String EXTRA_HOST = "host_package";
	public static final String EXTRA_WIDTH = "width";
	public static final String EXTRA_HEIGHT = "height";
	public static final String EXTRA_X = "x";
	public static final String EXTRA_Y = "y";
	public static final String EXTRA_DIRECTION = "direction";
	public static final String EXTRA_LIST_REFERENCE = "list_reference";
	public static final String EXTRA_POSITION = "position";
	public static final String EXTRA_REGISTRATION = "registration";
	public static final String EXTRA_DISPLAY_ACCEPTED = "display_accepted";
	public static final String EXTRA_NOTIFICATION_API = "notification_api";
	public static final String EXTRA_WIDGET_API = "widget_api";
	public static final String EXTRA_CONTROL_API = "control_api";
	public static final String EXTRA_SENSOR_API = "sensor_api";
	public static final String EXTRA_PNG = "png";
	public static final String EXTRA_LAYOUT = "layout";
	public static final String EXTRA_BUNDLES = "bundles";
	public static final String EXTRA_COUNT = "count";
	public static final String EXTRA_ITEM_ID = "item_id";

	private final String key;
	/** The running controls, by host package. */
	public final Map<String, a> controls = new HashMap<String, a>();

	protected b_2(String key)
	{
		this.key = key;
	}

	/** The registration information. */
	protected abstract j a();

	/** Creates the control for a host. */
	public abstract a a(String hostPackage);

	/** Whether the service runs in the foreground; this stand-in runs in the background either way. */
	protected abstract boolean b();

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if(intent != null && key.equals(intent.getStringExtra(EXTRA_KEY)))
			handle(intent);
		return START_NOT_STICKY;
	}

	private void handle(Intent intent)
	{
		String host = intent.getStringExtra(EXTRA_HOST);
		String action = String.valueOf(intent.getAction());
		if(action.equals(ACTION_REGISTRATION_REQUEST))
		{
			// This stub answers registration with a broadcast to the host, while the real library
			// writes the registration into the host's registration content provider.
			j info = a();
			sendBroadcast(new Intent(ACTION_REGISTRATION_ANSWER).setPackage(host)
					.putExtra(EXTRA_REGISTRATION, info.c())
					.putExtra(EXTRA_DISPLAY_ACCEPTED, info.a(intent.getIntExtra(EXTRA_WIDTH, 0), intent.getIntExtra(EXTRA_HEIGHT, 0)))
					.putExtra(EXTRA_NOTIFICATION_API, info.a())
					.putExtra(EXTRA_WIDGET_API, info.d())
					.putExtra(EXTRA_CONTROL_API, info.e())
					.putExtra(EXTRA_SENSOR_API, info.f()));
			return;
		}
		if(action.equals(ACTION_CONTROL_START))
		{
			a control = a(host);
			controls.put(host, control);
			control.onStart();
			control.onResume();
			return;
		}
		a control = action.equals(ACTION_CONTROL_STOP) ? controls.remove(host) : controls.get(host);
		if(control == null)
			return;
		int reference = intent.getIntExtra(EXTRA_LIST_REFERENCE, 0);
		int position = intent.getIntExtra(EXTRA_POSITION, 0);
		if(action.equals(ACTION_CONTROL_STOP))
		{
			control.onStop();
			control.onDestroy();
		}
		else if(action.equals(ACTION_TOUCH))
			control.onTouch(intent.getIntExtra(EXTRA_X, 0), intent.getIntExtra(EXTRA_Y, 0));
		else if(action.equals(ACTION_SWIPE))
			control.onSwipe(intent.getIntExtra(EXTRA_DIRECTION, 0));
		else if(action.equals(ACTION_BACK))
			control.onBack();
		else if(action.equals(ACTION_LIST_ITEM_REQUEST))
			control.onRequestListItem(reference, position);
		else if(action.equals(ACTION_LIST_ITEM_CLICK))
			control.onListItemClick(reference, position);
	}
}
