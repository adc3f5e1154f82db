package com.u96.CoolBaby;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.aspire.demo.DatauInterface;
import com.example.demo_test.GudaActivity;
import com.guda.v.GudaVMethod;
import com.guda.v.SoundControl;
import com.mireto.NetStateManager;
import com.mireto.WebViewDialog;
import com.umeng.analytics.game.UMGameAgent;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
    public static Activity context;
    private static int Lac;
    private static Runnable runnable;
    public static boolean gudaGG;
    private static GudaVMethod gudaVMethod;
    private static ProgressDialog dialog;
    public static boolean UmengInit;
    static final long PAY_LOCK_DELAY = 5000;
    private static ProgressDialog JDloadingDialog;
    public static boolean isPlayVideo = false;
    private static long payTimeLimit;
    private static long payStartTime;
    private static long payEndTime;
    private static boolean isToPay = true;

    public static int phoneType;
    public static String packageName;
    public static String TAG = "sqfc";

    public static String mPayCode;
    public static String MD5Code;
    private static String payCode;

    public static boolean dingshiqi = false;
    public static int v1 = 1;//0表示隐藏礼包金币入口，2表示自费样式
    public static int d1 = 0;//礼包入口A，0表示关
    public static int d2 = 0;//礼包入口B，0表示关
    public static int d3 = 0;//礼包入口C，0表示关
    public static int j1 = 1;//计费方式
    public static int h1 = 1;
    public static int g1 = 1;//入口样式
    private static int flagF = 0;
    private static int flagS = 1;
    public static int c1 = 0;
    private static String DCcode = null;
    private static boolean isCancel = true;
    public static int a1 = 0;
    public static int u1 = 1;
    private static int complainEnabled = 0;		//是否开启投诉功能，0 - 不开启
    private static int flagP = 0;
    private static Handler handler = new Handler();
    private static Object obj = new Object();
    public static boolean isIDM = false;
    private static boolean ctInit;
    private static String imsi;
    private static String imei;
    private static String datau;
    private static String mmchannel;
    public static boolean xinshoulibao;
    public static int Edition;
    public static boolean cuInit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        ParamTool.invokeStatic("com.u96.CoolBaby.MainActivity","callBack");
        packageName = context.getPackageName();

        phoneType = TelephoneUtils.getProvidersType(context);
        MD5Code=MD5.getSign(context);
        Lac = CheckLacTool.isGoodLac(context, phoneType);
        try {
            UMGameAgent.setDebugMode(false);
            UMGameAgent.initUnity(context);
            GudaActivity.getInstance().init(context);
            GudaActivity.ThirdPartyInit(context);
            gudaVMethod = new GudaVMethod(context, soundControl);

        } catch (Throwable e) {
            Log.i("ysj","init-error:" + e);
        }

        getSetbuyinfo(0);
        GameTel();
        GameAbout();

    }
    public void order(String paycode){
        payCode = paycode;
        Log.i("ysj","paycode="+payCode);
        boolean aBoolean =false ;
        if(!aBoolean){
        String ChannelID = TelephoneUtils.getChannelID(context,"channelId") + "";
        ChannelID = ChannelID.substring(4);
            com.example.demo_test.cmgame.userAct(a1);
            if(a1 == 1||a1 == 2||a1 == 5||a1 == 6){
                payFaild();
            }else if((j1 == 2||!TelephoneUtils.getSimUsable(context)) && GudaActivity.isThirdParty){
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GudaActivity.ThirdPartyPay(payCode,goodsNames.get(payCode),ThridPartyPrices.get(payCode),callback);
                    }
                });
            }else if(!TelephoneUtils.getSimUsable(context)){
                showToast("请插入手机卡");
                payFaild();
            }else if(Lac != 0&&!TelephoneUtils.isOnline(context)){
                showToast("获取失败，请连接网络后重试");
                payFaild();
            }else if(phoneType == 1&&j1 == 1){
                if(Application.cmInit){
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timer();//防止快速点击
                            if (isToPay) {
                                isToPay = false;
                                handler.postDelayed(runnable, PAY_LOCK_DELAY);
                                payStartTime = System.currentTimeMillis();
                                dialog = new ProgressDialog(context);
                                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                dialog.setMessage("处理中...");
                                if (payStartTime - payEndTime >= payTimeLimit) {
                                    ParamTool.showDialog(dialog, false);
                                } else {
                                    ParamTool.showDialog(dialog, true);
                                }
                                GudaActivity.getInstance().MiguPay(payCode, new GudaActivity.Callback() {
                                    @Override
                                    public void excute(int result) {
                                        payEndTime = System.currentTimeMillis();
                                        isToPay = true;
                                        handler.removeCallbacks(runnable);
                                        if (result == 1) {
                                            paySuccess();
                                            tongJi(20);
                                            getSetbuyinfo(0);
                                        } else if (result == 3) {
                                            payFaild();
                                            tongJi(40);
                                            getSetbuyinfo(0);
                                        } else {
                                            payFaild();
                                            tongJi(30);// 付费失败
                                            getSetbuyinfo(0);
                                        }
                                    }
                                });
                            }else {
                                showToast("请不要重复点击");
                            }
                        }
                    });
                }else{
                    showToast("道具下发失败，请重启游戏后再试");
                    payFaild();
                    tongJi(50);
                }
            }else if(phoneType == 2&&j1 == 1) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final ProgressDialog loadingDialog = new ProgressDialog(context);
                        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        loadingDialog.setMessage("处理中...");
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.show();
                        Utils.getInstances().pay(context, payID.get(payCode), new Utils.UnipayPayResultListener() {
                            @Override
                            public void PayResult(final String s1, int i, int i1, String s2) {
                                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                                if (i == 1) {
                                    paySuccess();
                                    tongJi(20);
                                    getSetbuyinfo(0);
                                    showToast("道具下发成功");
                                } else if (i == 3) {
                                    payFaild();
                                    tongJi(40);
                                    getSetbuyinfo(0);
                                    showToast("道具下发失败");
                                } else {
                                    payFaild();
                                    tongJi(30);
                                    getSetbuyinfo(0);
                                    showToast("道具下发失败");
                                }

                            }
                        });
                    }
                });
            }else if(phoneType == 3){
                if(ChannelID.equals("034") ||ChannelID.equals("035") ||ChannelID.equals("038")){
                    showToast("暂不支持该手机运营商");
                    payFaild();
                }else{
                    if(ChannelID.equals("061")){
                        isIDM = true;
                    }
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(c1 == 0&&isIDM){
                                if (!TelephoneUtils.isOnline(context)) {// 判断网络是否连接
                                    showToast("请连接网络后重试");
                                    payFaild();
                                } else {
                                    EgameDialog.EgameADM(context, goodsNames.get(payCode), goodsPrices.get(payCode));
                                }
                            }else{
                                GudaActivity.getInstance().EgamePay(goodsPrices.get(payCode),egameCallback);
                            }

                        }
                    });
                }
            }else{
                GudaActivity.getInstance().LcPay(goodsPrices.get(payCode), new GudaActivity.Callback() {
                    @Override
                    public void excute(int result) {
                        if (result == 0) {
                            paySuccess();
                            getSetbuyinfo(0);
                            showToast("道具下发成功");
                        } else {
                            payFaild();
                            getSetbuyinfo(0);
                            showToast("道具下发失败");
                        }
                    }
                });
            }
    } else {
            paySuccess();
        }

    }
    static GudaActivity.Callback egameCallback = new GudaActivity.Callback(){
        @Override
        public void excute(int result) {
            if(result==0){
                paySuccess();
                getSetbuyinfo(0);
                if(j1 == 1) {
                    tongJi(20);
                }
                showToast("道具下发成功");
            }else {
                payFaild();
                getSetbuyinfo(0);
                if(j1 == 1) {
                    tongJi(30);
                }
                showToast("道具下发失败");
            }
        }
    };
    public static void paySuccess(){
        HashMap<String, String> hp = PayCode.getObjByCode(payCode);
        UnityPlayer.UnitySendMessage(hp.get("arg1"), hp.get("arg2"), "true");
    }
    public static void payFaild(){
        HashMap<String, String> hp = PayCode.getObjByCode(payCode);
        UnityPlayer.UnitySendMessage(hp.get("arg1"), hp.get("arg2"), "false");
    }
    public static void getSetbuyinfo(int index) {
        GudaActivity.getInstance().setBuyInfo(new GudaActivity.SetbuyinfoCallback() {
            @Override
            public void excute(Message msg) {
                if(msg.what == 0){
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if(!jsonObject.isNull("x")) {
                            ParamTool.setValue(jsonObject.optString("x"));
                        }
                        v1 = jsonObject.optInt(ParamTool.getValue("v1"), 1);
                        d1 = jsonObject.optInt(ParamTool.getValue("d1"), 0);
                        d2 = jsonObject.optInt(ParamTool.getValue("d2"), 0);
                        d3 = jsonObject.optInt(ParamTool.getValue("d3"), 0);
                        j1 = jsonObject.optInt(ParamTool.getValue("j1"), 1);
                        h1 = jsonObject.optInt(ParamTool.getValue("h1"), 1);
                        g1 = jsonObject.optInt(ParamTool.getValue("g1"), 1);
                        flagF = jsonObject.optInt(ParamTool.getValue("f1"), 0);
                        flagS = jsonObject.optInt(ParamTool.getValue("s1"), 1);
                        c1 = jsonObject.optInt(ParamTool.getValue("c1"), 0);
                        complainEnabled = jsonObject.optInt(ParamTool.getValue("k1"), 0);
                        imsi = jsonObject.optString("imsi");
                        imei = jsonObject.optString("imei");
                        datau = jsonObject.optString("datau");
                        a1 = jsonObject.optInt(ParamTool.getValue("a1"), 0);
                        u1 = jsonObject.optInt(ParamTool.getValue("u1"), 1);
                        flagP = jsonObject.optInt(ParamTool.getValue("p1"), 0);
                        payTimeLimit = jsonObject.optLong(ParamTool.getValue("t1"),0);
                        if(imei!=null&&!"".equals(imei)&&imsi!=null&&!"".equals(imsi)&&datau!=null&&!"".equals(datau)){
                            MainActivity.dataU(imsi,imei,datau);
                        }
                        Log.i("ysj","v1="+v1+",d1="+d1+",d2="+d2+",d3="+d3+
                                ",j1="+j1+",h1="+h1+",g1="+g1+",c1="+c1+",f1="+flagF+",s1="+flagS+",a1="+a1+",u1="+u1+",k1="+complainEnabled);
                        showinfo();
                        com.example.demo_test.cmgame.shared_in(MainActivity.context, v1, g1, d1, d2, a1);
                    } catch (JSONException e) {
                        Log.e("ysj","Error:"+e);
                    }
                }else if (msg.what == -1) {
                    showinfo();
                    com.example.demo_test.cmgame.shared_out(MainActivity.context);
                    com.example.demo_test.cmgame.shared_in(MainActivity.context, 1, 1, 0, 0, a1);
                }

            }
        }, index);
    }
    public static void showinfo(){
        UnityPlayer.UnitySendMessage("SDKInfo","OnLiBaoGoldShow",v1 == 0?"false":"true");
        UnityPlayer.UnitySendMessage("SDKInfo","ZiFeiScale",v1 == 2?"0.35":"1");
        UnityPlayer.UnitySendMessage("SDKInfo","OnLiBaoInfoA",d1 == 0?"false":"true");
        UnityPlayer.UnitySendMessage("SDKInfo","OnLiBaoInfoB",d2 == 0 ?"false":"true");
        UnityPlayer.UnitySendMessage("SDKInfo","OnLiBaoInfoC",d3 == 0?"false":"true");
        UnityPlayer.UnitySendMessage("SDKInfo","IsComplain",complainEnabled == 0 ? "false" :"true");
        UnityPlayer.UnitySendMessage("SDKInfo","OnButtonSprite",(g1 == 0||g1 == 3)?"0":(g1 == 2||g1 == 4)?"2":"1");
        UnityPlayer.UnitySendMessage("Intro","OnHuoDongshow",TelephoneUtils.showHuoDong(context).equals("1")?"false":"true");
        UnityPlayer.UnitySendMessage("SDKInfo","IsButtomSprite",(g1 == 3||g1 == 4)?"true":"false");
        if(TelephoneUtils.getSimUsable(context)){
            if (phoneType == 1) {
                UnityPlayer.UnitySendMessage("SDKInfo", "OnSpriteGold", j1 == 0 ? "1" :j1 == 1? "2":"3");
                UnityPlayer.UnitySendMessage("SDKInfo", "OnTimeLimitShow", j1 == 0 ? "1" : "2");
            }else {
                UnityPlayer.UnitySendMessage("SDKInfo", "OnSpriteGold","3");
                UnityPlayer.UnitySendMessage("SDKInfo", "OnTimeLimitShow", "2");
            }
        }else {
            UnityPlayer.UnitySendMessage("SDKInfo", "OnSpriteGold","3");
            UnityPlayer.UnitySendMessage("SDKInfo", "OnTimeLimitShow", "2");
        }
        UnityPlayer.UnitySendMessage("SDKInfo","OnOverlap","false");
        UnityPlayer.UnitySendMessage("SDKInfo","OnTime","false");
        if(flagP == 1){
        }
    }
    public static void dataU(final String imsi,final String imei,final String datau){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DatauInterface.init(context, imsi, imei, datau);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }).start();
    }
    public void GameAbout(){
        UnityPlayer.UnitySendMessage("Intro", "OnGameName", "快乐酷宝之神奇飞车");
        UnityPlayer.UnitySendMessage("Intro", "OnVersions", VersionFuntion());
        UnityPlayer.UnitySendMessage("Intro", "OnCompany", "");
        UnityPlayer.UnitySendMessage("Intro", "OnNumber", "");
        UnityPlayer.UnitySendMessage("Intro", "OnGameSprite", "1");
        UnityPlayer.UnitySendMessage("Intro", "OnDianXin","false");
    }
    public void GameTel(){
        String imei = TelephoneUtils.getIMEI(context);
        String imsi = TelephoneUtils.getIMSI(context);
        String mac = TelephoneUtils.getMAC(context);
        String channelID = TelephoneUtils.getChannelID(context,"channelId");
        String version = TelephoneUtils.getVersionCode(context);
        UnityPlayer.UnitySendMessage("SDKInfo","Isimei",imei);
        UnityPlayer.UnitySendMessage("SDKInfo","Isimsi",imsi);
        UnityPlayer.UnitySendMessage("SDKInfo","Ismac",mac);
        UnityPlayer.UnitySendMessage("SDKInfo","Ischannelid",channelID);
        UnityPlayer.UnitySendMessage("SDKInfo","Isversion",version);
    }
    public static String VersionFuntion(){
        String s = null;
        try {
            String pkName = context.getPackageName();
            s = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Throwable e) {}
        return s;
    }
    public static void tongJi(int num){
        if(payCode.equals("001")){
            GudaActivity.tongJi(num + 9);
        }else{
            GudaActivity.tongJi(goodsPrices.get(payCode)+num);
        }
    }

    public static void showToast(final String toast) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void HuoDong() {
        Log.i("ysj", "huoDong");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean online = NetStateManager.isOnline(context);
                    if (online) {
                        WebViewDialog webViewDialog = new WebViewDialog(context, "http://app.games.example:9448/allAct/index.php?ChannelID="+TelephoneUtils.getChannelID(context,"channelId")+"&imsi="+TelephoneUtils.getIMSI(context)+"&ProID=24");
                        webViewDialog.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("你的手机处于断网状态，请连网");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }

                                });
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    public void exitGame() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GudaActivity.GudaC(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(GudaActivity.isThirdPartyExit)GudaActivity.ThirdPartyExit(context);
                        else exit();
                    }
                });
            }
        });
    }
    public static void exit() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确定要退出游戏吗?");
                builder.setTitle("提示");
                builder.setCancelable(true);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,int which) {
                        dialog.dismiss();
                        try {
                            if (!StartActivity.isMigu) {
                                context.finish();
                                GudaActivity.GudaOnDestroy();
                                System.exit(0);
                            }else {
                                GudaActivity.MiguExitGame();
                            }
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }
    public static void HuoDongItem(String type,String quantity){
        UnityPlayer.UnitySendMessage("SDKInfo","OnItme"+type,quantity);
    }
    public void TouShuQQUI() {
        String qqNumber = "123456789";
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Throwable th) {
            System.out.println(th);
        }
    }
    public void TouShuPhoneUI() {
        String phoneNumber = "";
        if(phoneType == 1)
            phoneNumber = "4001234567";
        else if(phoneType == 2)
            phoneNumber = "4001234567";
        else
            phoneNumber = "4001234567";
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        } catch (Throwable th) {
        }
    }
    public String getChannelId() {
        Object metaData = "Unknow";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = applicationInfo.metaData.get("UMENG_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return metaData + "";
    }
    public String getType(){
        try{
            TelephonyManager telManager = (TelephonyManager)context.getSystemService(TELEPHONY_SERVICE);
            String imsi = telManager.getSubscriberId();
            if (imsi != null) {
                if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007") || imsi.startsWith("46020"))
                    return "1";
                else if (imsi.startsWith("46001") || imsi.startsWith("46006") || imsi.startsWith("46009"))
                    return "2";
                else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011"))
                    return "3";
            }
        }catch(Exception e){}
        return "4";
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
        GudaActivity.ThirdPartyPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        UMGameAgent.onResume(context);
        GudaActivity.ThirdPartyResume(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GudaActivity.ThirdPartyDestroy(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
        }
        return false;
    }

    // invoked by name through ParamTool.invokeStatic in onCreate
    private static void callBack(){
        getSetbuyinfo(1);
    }

    public static void playVideo(){
        try {
            gudaVMethod.startPlay();
            Log.i("ysj","video play OK");

        } catch (Throwable e) {
            Log.i("ysj","video err"+e);
        }
    }

    public static void startPlayVideo(){
        try {
            if(a1 == 16){
                Log.i("ysj","startPlayVideo");
                gudaVMethod.realStartPlayVideo();
            }
        } catch (Throwable e) {
            Log.i("ysj","video_err:"+e);
        }
    }
    private static Map<String,String> goodsNames = new HashMap<String, String>(){{
        put("001","幸运礼包");
        put("002","限时礼包");
        put("003","首充礼包");
        put("004","洛奇狗套装");
        put("005","大眼豆豆套装");
        put("006","凯特猫套装");
        put("007","康师傅套装");
        put("008","钻石小福袋");
        put("009","钻石中福袋");
        put("010","钻石大福袋");
        put("011","一键满级");
        put("012","极速豪华礼");
        put("013","神奇大礼包");
        put("014","快乐精品礼");
        put("015","通关无敌包");
        put("016","金币豪华包");
    }};

    public static Map<String, Integer> goodsPrices = new HashMap<String, Integer>() {
        {
            put("001", 1);
            put("002", 10);
            put("003", 600);
            put("004", 1004);
            put("005", 1500);
            put("006", 2002);
            put("007", 3000);
            put("008", 601);
            put("009", 1000);
            put("010", 3001);
            put("011", 1003);
            put("012", 1002);
            put("013", 2000);
            put("014", 3002);
            put("015", 1001);
            put("016", 2001);
        }
    };
    public static Map<String, String> ThridPartyPrices = new HashMap<String, String>(){
        {
            put("001","0.01");
            put("002","0.1");
            put("003","6");
            put("004","10");
            put("005","15");
            put("006","20");
            put("007","30");
            put("008","6");
            put("009","10");
            put("010","30");
            put("011","10");
            put("012","10");
            put("013","20");
            put("014","30");
            put("015","10");
            put("016","20");
        }
    };
    public static Map<String, String> payID = new HashMap<String, String>(){{
        put("001","001");
        put("002","001");
        put("003","002");
        put("004","003");
        put("005","004");
        put("006","005");
        put("007","006");
        put("008","007");
        put("009","008");
        put("010","009");
        put("011","010");
        put("012","011");
        put("013","012");
        put("014","013");
        put("015","014");
        put("016","015");
    }};

    static GudaActivity.GudaCallback callback= new GudaActivity.GudaCallback() {
        @Override
        public void onSuccess() {
            paySuccess();
            tongJi(20);
            getSetbuyinfo(0);
            Log.d(MainActivity.TAG,"Payment success");

        }
        @Override
        public void onFail() {
            MainActivity.payFaild();
            tongJi(30);
            getSetbuyinfo(0);
            Log.d(MainActivity.TAG,"Payment fail");

        }
        @Override
        public void onCannel() {
            MainActivity.payFaild();
            tongJi(40);
            getSetbuyinfo(0);
            Log.d(MainActivity.TAG,"Payment cancel");

        }
    };
    public static void timer() {
        runnable = new Runnable() {
            @Override
            public void run() {
                isToPay = true;
            }
        };
    }
    static SoundControl soundControl= new SoundControl() {
        public void soundOn() {
            GudaData.GuddAgent("type", "3", "giftPack", "结束播放视频", "operation", "1");
        }

        public void soundOff() {
            GudaData.GuddAgent("type", "3", "giftPack", "开始播放视频", "operation", "2");
        }
    };
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
