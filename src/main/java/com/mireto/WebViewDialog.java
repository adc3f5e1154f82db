/*
 * Shows a full-screen dialog that either hosts a WebView loading the given address or, when
 * offline, shows a white screen with an error text; both variants carry a bottom bar whose button
 * closes the dialog. Every link stays inside the same WebView, except links starting with
 * "exchange". For those, the key after the first 11 characters opens a confirm or code-entry
 * dialog, which starts one of three exchange requests. Each request shows a spinner, runs an HTTP
 * POST on a new thread, then posts back to the main looper to hide the spinner, credit items
 * through MainActivity.HuoDongItem and report the outcome.
 */
package com.mireto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.u96.CoolBaby.MainActivity;
import com.u96.CoolBaby.R;
import com.u96.CoolBaby.TelephoneUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebViewDialog extends Dialog {
	private String mUrl;
	private ProgressBar mProgressBar;
	private String urp = "";
	private Activity activity;
	private int[] zhuanpanTypes;
	private int[] zhuanpanNums;

	/**
	 * The context must be an Activity, because the cast below throws ClassCastException otherwise;
	 * the cast activity is later passed to TelephoneUtils.getChannelID from the worker threads.
	 */
	public WebViewDialog(Context context, String Url) {
		super(context);
		activity = (Activity) context;
		// Android requires window features to be requested before setContentView, so this has to
		// stay ahead of both setContentView calls below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mUrl = Url;
		
		RelativeLayout layout = new RelativeLayout(getContext());

		// Connectivity is checked only once, here. In the offline branch mWebView stays null and
		// mProgressBar is never created, so only code that checks for null, such as onKeyDown, may
		// run in that state.
		if (NetStateManager.isOnline(getContext())) {

			mWebView = new WebView(getContext());
			mWebView.setWebViewClient(new QMWebViewClient());
			mWebView.setWebChromeClient(new WebChromeClient());
			mWebView.setVerticalScrollBarEnabled(false);
			WebSettings webSettings = mWebView.getSettings();
			// JavaScript is enabled so scripts on the loaded page can run and, for example,
			// navigate to the "exchange" links handled in shouldOverrideUrlLoading.
			webSettings.setJavaScriptEnabled(true); 
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

			mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
			mProgressBar.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams proLayoutparam = new RelativeLayout.LayoutParams(WC, WC);
			proLayoutparam.addRule(RelativeLayout.CENTER_IN_PARENT);
			mProgressBar.setLayoutParams(proLayoutparam);
			
			// In a RelativeLayout, later children draw on top, so this order puts the spinner
			// above the page and the bottom bar above both.
			layout.addView(mWebView, FF, FF);
			layout.addView(mProgressBar);
			layout.addView(getBottomToolsBar());
			setContentView(layout);
			
			// Loading starts only after the content view is set, so QMWebViewClient callbacks
			// always find mProgressBar attached.
			mWebView.loadUrl(mUrl);
		} else {
			TextView mTextView = new TextView(getContext());
			mTextView.setText("连接失败,请检查网络或返回重试");
			RelativeLayout.LayoutParams layoutparam = new RelativeLayout.LayoutParams(WC, WC);
			layoutparam.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(mTextView, layoutparam);
			layout.setBackgroundColor(Color.WHITE);
			
			layout.addView(getBottomToolsBar());
			setContentView(layout);
		}
		// Called after setContentView, this makes the dialog window fill the screen instead of
		// wrapping its content.
		getWindow().setLayout(FF, FF);
	}

	/**
	 * FILL_PARENT has the same value as MATCH_PARENT. These static constants are usable in the
	 * constructor even though they are declared after it.
	 */
	private static final int FF = RelativeLayout.LayoutParams.FILL_PARENT;
	private static final int WC = RelativeLayout.LayoutParams.WRAP_CONTENT;
	
	/**
	 * Stays null when the dialog was built offline.
	 */
	WebView mWebView = null;

	final Runnable mnewtoast = new Runnable() {
		public void run() {
			Toast.makeText(getContext(), "使用三分钟即可获得积分", Toast.LENGTH_LONG).show();
		};
	};
	final Runnable mMakeNotice = new Runnable() {
		public void run() {
			Toast.makeText(getContext(), "应用已经开始下载", Toast.LENGTH_LONG).show();

		};
	};
	final Runnable mDuplicateDownload = new Runnable() {
		public void run() {
			Toast.makeText(getContext(), "该应用已经在下载中，不需重复下载", Toast.LENGTH_LONG).show();

		};
	};
	final Runnable mInstalledApp = new Runnable() {
		public void run() {
			Toast.makeText(getContext(), "该应用已经安装过", Toast.LENGTH_SHORT).show();

		};
	};

	/**
	 * Back first walks the WebView history; once there is none, or no WebView exists, it closes
	 * the dialog. Both cases return true to consume the key, while every other key goes to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode && (mWebView != null) && mWebView.canGoBack()) {
			mWebView.goBack();
		} else if (KeyEvent.KEYCODE_BACK == keyCode) {
			dismiss();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Installed only in the online branch, so mProgressBar is never null inside these callbacks.
	 */
	private class QMWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Each navigation, including in-page link loads, shows the spinner again; bringToFront
			// keeps it above the WebView.
			mProgressBar.setVisibility(View.VISIBLE);
			mProgressBar.bringToFront();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Replaces the whole content with a new layout, which detaches the WebView and drops
			// the bottom bar. After this, Back is the only way out, and while the detached WebView
			// can still go back, Back moves its history instead of closing.
			RelativeLayout layout = new RelativeLayout(getContext());
			TextView mTextView = new TextView(getContext());
			mTextView.setText("***连接失败,请检查网络或返回重试***");
			RelativeLayout.LayoutParams layoutparam = new RelativeLayout.LayoutParams(WC, WC);
			layoutparam.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(mTextView, layoutparam);
			layout.setBackgroundColor(Color.WHITE);
			setContentView(layout);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Also runs after a failed load, so the spinner is hidden even when the error screen
			// replaced the content.
			mProgressBar.setVisibility(View.GONE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("exchange")){
				// the exchange type follows the first 11 characters of the url
				if (url.length() > 11) {
					// Declared final because the dialog click listeners below capture it.
					final String key = url.substring(11);
					
					if ("1".equals(key)){
						Dialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("温馨提示").setMessage("确认兑换奖品？")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// The request starts only when the user confirms;
										// cancelling does nothing.
										exchange_zajindan(key);
									}
								}).setNegativeButton("取消", null).create();
						alertDialog.show();
					}
					else if ("2".equals(key)){
						EditText edit = new EditText(getContext());
						Dialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("兑换码兑换")
								.setView(edit).setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Prepending "" turns the Editable into a String. An empty
										// entry only shows a toast and sends no request;
										// whitespace is not trimmed, so a blank-looking code is
										// still sent.
										String awardCode = "" + edit.getText();
										if (awardCode.equals("")) {
											Toast.makeText(getContext(), "兑奖码不能为空", Toast.LENGTH_SHORT).show();
										} else {
											exchange_duihuan(awardCode);
										}
									}
								}).setNegativeButton("取消", null).create();
						alertDialog.show();

					}
					else if ("4".equals(key)){
						Dialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("温馨提示").setMessage("确认兑换奖品？")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										exchange_zhuanpan(key);
									}
								}).setNegativeButton("取消", null).create();
						alertDialog.show();

					}

				}

			}
			else{
				// Every non-exchange link is loaded in this same WebView, so the page never leaves
				// the dialog.
				view.loadUrl(url);
			}
			
			// Returning true tells the WebView the URL is already handled, both for exchange links
			// and for links loaded explicitly above.
			return true;
		}
	}

	/**
	 * Builds a bar 44 dip high, sized through DensityUtil.DipToPixels and pinned to the bottom of
	 * its RelativeLayout parent. It holds one exit button that dismisses the dialog, and a new bar
	 * is created on each call.
	 */
	private View getBottomToolsBar() {
		RelativeLayout bottomlayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				DensityUtil.DipToPixels(getContext(), 44f));
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomlayout.setBackgroundResource(R.drawable.lcwx_banner);
		bottomlayout.setLayoutParams(param);

		LinearLayout toolsLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams toolsParam = new LinearLayout.LayoutParams(FF, FF);
		toolsLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomlayout.addView(toolsLayout, toolsParam);
		
		ImageButton button = new ImageButton(getContext());
		button.setBackgroundResource(android.R.color.transparent);
		button.setImageResource(R.drawable.lcwx_exit);
		LinearLayout.LayoutParams buttonparam = new LinearLayout.LayoutParams(WC, WC);
		// Weight 1 on the only child makes the button take the bar's full width, which centres its
		// icon.
		buttonparam.weight = 1;
		toolsLayout.addView(button, buttonparam);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		// Swaps the icon to show the pressed state while the finger is down. Returning false
		// leaves the event unconsumed, so the click listener still fires.
		button.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ImageButton imageButton = (ImageButton)v;
				if (imageButton.isEnabled()) {
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						imageButton.setImageResource(R.drawable.lcwx_exit_on);
					}else if(event.getAction()==MotionEvent.ACTION_UP){
						imageButton.setImageResource(R.drawable.lcwx_exit);
					}
				}
				return false;
			}
			
		});
		return bottomlayout;
	}

	/**
	 * Posts aid, a fixed ProID of "24", the IMSI and the channel id; the plain-text response
	 * decides the outcome. Any exception leaves res null, and null ends in the generic retry
	 * toast.
	 */
	public void exchange_zajindan(final String key){
		final ProgressDialog loadingDialog = new ProgressDialog(getContext());
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("处理中...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		// The network call runs off the main thread, as Android forbids network access on it; the
		// spinner cannot be dismissed by an outside touch while the request is in flight.
		new Thread() {
			@Override
			public void run() {
				String res = null;
				try {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("aid", key);
					params.put("ProID", "24");

					params.put("imsi", TelephoneUtils.getIMSI(getContext()));
					params.put("ChannelID", "" + TelephoneUtils.getChannelID(activity, "channelId"));
					res = ApiClient.http_post("http://app.example:9448/sqfcAct/eggs/isExchange.php", params, null);
				} catch (Exception e) {

				}
				final String result  = res;
				// Toasts and dialogs must be touched on the main thread, so the result is handed
				// to a Handler bound to the main looper.
				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						loadingDialog.dismiss();
						
						// Responses "3" to "6" each credit one fixed item pair, show a toast and
						// an alert naming the prize, and close this dialog. A "0" reports nothing
						// to exchange; any other value, null included, asks the user to retry.
						if ("3".equals(result)){
							MainActivity.HuoDongItem("6", "88");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了88钻石").show();
							dismiss();
						}
						else if ("4".equals(result)){
							MainActivity.HuoDongItem("3","3");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了速度加成*3").show();
							dismiss();
						}
						else if ("5".equals(result)){
							MainActivity.HuoDongItem("6","30");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了30钻石").show();
							dismiss();
						}
						else if ("6".equals(result)){
							MainActivity.HuoDongItem("5","4000");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了金币*4000").show();
							dismiss();
						}
						else if ("0".equals(result)){
							
							Toast.makeText(getContext(), "兑换失败,暂无奖品可以兑换", Toast.LENGTH_SHORT).show();
						}
						else {
							
							Toast.makeText(getContext(), "兑换失败,请稍后重试",Toast.LENGTH_SHORT).show();
						}
						
					}
				});
			}
		}.start();
	}

	/**
	 * Sends the typed code with the device fields and parses a JSON reply. The status starts at
	 * -99, so a network failure, an empty reply or unparseable JSON all reach the default branch
	 * and its retry message.
	 */
	public void exchange_duihuan(final String awardCode) {
		final ProgressDialog loadingDialog = new ProgressDialog(getContext());
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("处理中...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		new Thread() {
			@Override
			public void run() {
				int status = -99;
				String type = "";
				int number = 0;
				String note = "";
				String typeAndNumber = "";
				try {
					Map<String, Object> params = new HashMap<String, Object>();
					String imsi = TelephoneUtils.getIMSI(getContext());
					String ChannelID = "" + TelephoneUtils.getChannelID(activity, "channelId");
					params.put("imsi", imsi);
					params.put("ProID", "24");
					params.put("ChannelID", ChannelID);
					params.put("awardCode", awardCode);
					String res = ApiClient.http_post("http://app.example:9448/sqfcAct/Exchange/isExchange.php", params, null);
					Log.i("保卫家园活动","res = " + res);

					// optInt and optString return 0 and "" for missing keys. A JSON reply without
					// "status" therefore lands in case 0, the "code already used" message, and
					// fNote is never null.
					if (res != null && !"".equals(res)) {
						JSONObject jsonObj = new JSONObject(res);
						status = jsonObj.optInt("status");
						type = jsonObj.optString("type");
						number = jsonObj.optInt("number");
						note = jsonObj.optString("note");
						typeAndNumber = jsonObj.optString("typeAndNumber");
					}
				} catch (Exception e) {

				}
				Log.i("ysj", "status = " + status 
						+ "\ntype = " + type 
						+ "\nnumber = " + number 
						+ "\nnote = " + note);
				final int fStatus = status;
				final String fNote = note;
				final String ftypeAndNumber = typeAndNumber;
				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						loadingDialog.dismiss();
						// A status of 2 deliberately shows nothing, and -99 falls to default.
						switch (fStatus) {
						case -1:
							Toast.makeText(getContext(), "抱歉，无效兑换码", Toast.LENGTH_SHORT).show();
							break;
						case 0:
							Toast.makeText(getContext(), "该兑换码已使用", Toast.LENGTH_SHORT).show();
							break;
						case 1:
							// Each parsed key/value pair is credited once. HashMap iteration order
							// is unspecified, so pairs are credited in no fixed order.
							HashMap<CharSequence, CharSequence> map = getMapByString(ftypeAndNumber);
							for( Map.Entry<CharSequence, CharSequence> entry : map.entrySet()){
								MainActivity.HuoDongItem("" + entry.getKey(), "" + entry.getValue());
							}
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							break;
						case 2:
							break;
						default:
							Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
							break;
						}
						// The server note is shown only after a successful exchange and only when
						// it is non-blank after trimming.
						if (1 == fStatus && !"".equals("" + fNote.trim())) {
							new AlertDialog.Builder(getContext()).setMessage("" + fNote.trim()).create().show();
						}
					}
				});
			}
		}.start();
	}
	

	/**
	 * Uses the same request pattern as exchange_zajindan, against a different endpoint and with a
	 * different result table.
	 */
	public void exchange_zhuanpan(final String index) {
		
		final ProgressDialog loadingDialog = new ProgressDialog(getContext());
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("处理中...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		new Thread() {
			@Override
			public void run() {
				String res = null;
				try {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("aid", index);
					params.put("ProID", "24");
					params.put("imsi", TelephoneUtils.getIMSI(getContext()));

					params.put("ChannelID", "" + TelephoneUtils.getChannelID(activity, "channelId"));

					res = ApiClient.http_post("http://app.example:9448/sqfcAct/award/isExchange.php", params, null);

				} catch (Exception e) {

				}

				final String result = res;
				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
					
						Log.i("ysj","reult="+result);
						loadingDialog.dismiss();
					
						 // "2" and "3" close the dialog without crediting anything or showing a
						 // message. "4" to "9" each credit a fixed pair, with "8" and "9" giving
						 // the same one, and "0" or any other value leave the dialog open with a
						 // failure toast.
						 if ("2".equals(result)) {
							dismiss();
						} else if ("3".equals(result)) {
							dismiss();
						} else if ("4".equals(result)) {
							MainActivity.HuoDongItem("2", "10");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了收益加成X10").show();
							dismiss();
						} else if ("5".equals(result)) {
							MainActivity.HuoDongItem("2", "6");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了收益加成X6").show();
							dismiss();
						} else if ("6".equals(result)) {
							MainActivity.HuoDongItem("1", "5");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了神秘箱子X5").show();
							dismiss();
						} else if ("7".equals(result)) {
							MainActivity.HuoDongItem("5", "30000");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了金币X30000").show();
							dismiss();
						} else if ("8".equals(result)) {
							
							MainActivity.HuoDongItem("4", "3");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了必杀×3").show();
							
							dismiss();
						} else if ("9".equals(result)) {
							
							MainActivity.HuoDongItem("4", "3");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了必杀×3").show();
							
							dismiss();
						}else if ("0".equals(result)) {
							
							Toast.makeText(getContext(), "兑换失败,暂无奖品可以兑换", Toast.LENGTH_SHORT).show();
						} else {
							
							Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}

	// Parses "|"-separated entries: two leading characters are the key (a leading '0' is dropped), the rest is the value
	private HashMap<CharSequence, CharSequence> getMapByString(String line){
		// Example: "0110|1250" gives the key "1" with value "10", then the key "12" with value
		// "50". A segment shorter than two characters, such as the empty one in "a||b", throws
		// inside the try and is skipped.
		HashMap<CharSequence, CharSequence> map = new HashMap<CharSequence, CharSequence>();
		while(line != null && !"".equals(line)){
			try {
				CharSequence index;
				CharSequence sLine;
				CharSequence value;
				// The remaining text is cut before the segment is parsed, so a segment that throws
				// still advances the loop instead of retrying forever.
				if(line.contains("|")){
					sLine = "" + line.subSequence(0, line.indexOf("|"));
					line = "" + line.subSequence(line.indexOf("|") + 1, line.length());
				}else{
					sLine = line;
					// Setting line to null after the last segment ends the while loop.
					line = null;
				}
				
				if(sLine != null || !"".equals(sLine)){
					if("0".equals(sLine.subSequence(0, 1))){
						index = sLine.subSequence(1, 2);
					}else{
						index = sLine.subSequence(0, 2);
					}
					value = sLine.subSequence(2, sLine.length());
					// A repeated key overwrites the earlier value, so only the last segment for
					// that key is credited.
					map.put(index, value);
				}
			} catch (Exception e) {
			}
		}
		return map;
	}
}
