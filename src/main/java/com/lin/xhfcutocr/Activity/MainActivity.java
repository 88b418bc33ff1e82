/*
 * Hosts the app's home screen. It runs a side drawer with settings and feedback, a grid of tools,
 * camera and photo buttons that feed a crop-then-OCR pipeline, and a grid of saved OCR history.
 * Each tool, camera or photo action first needs a network connection. When ADSDK.mIsGDT is false,
 * the action also waits until ADSDK.showADWith24HourCheck reports it may run. The floating-window
 * switch, the stored float flag and an EventBus subscription stay in step. The tool and history
 * grids are rebuilt with new adapters on every resume, so changes made on other screens show up
 * when the user returns.
 */
package com.lin.xhfcutocr.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.lin.xhfcutocr.AD.ADSDK;
import com.lin.xhfcutocr.AD.MyApp;
import com.lin.xhfcutocr.AD.OnBasicListener;
import com.lin.xhfcutocr.Bean.ChangeFloatBean;
import com.lin.xhfcutocr.Bean.HistoryBean;
import com.lin.xhfcutocr.Bean.HistoryBeanSqlUtil;
import com.lin.xhfcutocr.MLSDK.OCRSDK;
import com.lin.xhfcutocr.MLSDK.OcrResultActivity;
import com.lin.xhfcutocr.R;
import com.lin.xhfcutocr.Util.DataUtil;
import com.lin.xhfcutocr.Util.DebugUtli;
import com.lin.xhfcutocr.Util.LayoutDialogUtil;
import com.lin.xhfcutocr.Util.PhoneUtil;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for clicks on the drawer items, the tip bar, the share entries and the camera and photo
 * buttons. They all share the switch in onClick, keyed by view id.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    private TitleBarView mIdTitleBar;
    private RoundedImageView mImgUserLogo;
    private TextView mIdVersion;
    private LinearLayout mIdBtUpdate;
    private TextView mIdServerText;
    private LinearLayout mIdServer;
    private View mIdServerLine;
    private LinearLayout mIdPrivate;
    private TextView mIdBtExit;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;
    private TextView mIdTipMsg;
    private LinearLayout mIdTipLayout;
    private MyNameDetailView mIdPower;
    private GridView mIdToolGridview;
    private LinearLayout mIdBtQuestion;
    LinearLayout mIdEmpty;
    GridView mIdGridview;
    private LinearLayout mBtShareList;
    private LinearLayout mBtShareSdk;
    /**
     * 跳转
     */
    private Intent mIntent;
    /**
     * Filled from ToolTypeEnum.values() in showMyAction. MyAdapter reads it for both the count and
     * each cell, so it must be set before that adapter is attached.
     */
    private ToolTypeEnum[] mToolTypeEnums;
    private LinearLayout mBtCamera;
    private LinearLayout mBtPhoto;
    /**
     * Holds the same list object as the current HistoryAdapter's mList. A delete in the adapter
     * therefore also shrinks this list.
     */
    private List<HistoryBean> mHistoryList;
    private HistoryAdapter mHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //初始化控件
        initView();
        // EventBus throws if one subscriber is registered twice, so registration is guarded. The
        // guard matters if onCreate runs again on this instance's path.
        if (!EventBus.getDefault().isRegistered(this)) {
            //注册到事件
            EventBus.getDefault().register(this);
        }

        //初始化
        init();
        initFirstData();
        // The float window is restored only when YYPerUtils.hasOp() is true and the user left it
        // on. Without hasOp, the stored flag is forced to false, so onResume and the switch show
        // it off.
        if (YYPerUtils.hasOp()) {
            if (DataUtil.getFloatRecord(MyApp.getContext())) {
                MyApp.getInstance().showFloat(true);
            }
        } else {
            DataUtil.setFloatRecord(MyApp.getContext(), false);
        }

        //既不是调试模式也不是签名应用时退出
        if (!DebugUtli.isDebugVersion(MyApp.getContext()) &&
                !YYSDK.getInstance().isRightSign(SignEnum.haifei)) {
            MyApp.getInstance().exit();
        }

    }

    private void init() {
        //titleBar
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                mIdDrawlayout.openDrawer(GravityCompat.START);
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                String[]actions = {"清空历史","退出系统"};
                YYSDK.getInstance().showPopup(MainActivity.this,
                        actions,null, v, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            switch (position) {
                                case 0:
                                    LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示",
                                            "您确认要清空历史记录吗？", true, false, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                                @Override
                                                public void result(boolean isConfirm) {
                                                    // Only a confirmed clear wipes the table. The grid
                                                    // is then reloaded, which also shows the empty
                                                    // placeholder.
                                                    if (isConfirm) {
                                                        HistoryBeanSqlUtil.getInstance().delAll();
                                                        showListView();
                                                    }
                                                }
                                            });
                                    break;
                                case 1:
                                    MyApp.getInstance().exit();
                                    break;
                            }
                        }
                    });
            }
        });
        mIdVersion.setText("当前版本：" + getVersion());
    }

    /**
     * On first launch this only clears the first-run flag, so later launches see it as false. No
     * other first-run work happens here.
     */
    private void initFirstData() {
        if (DataUtil.getFisrtData(MyApp.getContext())) {
            DataUtil.setFisrtData(MyApp.getContext(), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip bar, which walks the user to a permission setting, shows only while
        // YYPerUtils.hasBgOp() is false. It is rechecked on each resume because the user may have
        // changed it in system settings.
        if (YYPerUtils.hasBgOp()) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }
        // The switch mirrors the stored flag rather than the live window, keeping it in step after
        // other screens change the flag.
        if (DataUtil.getFloatRecord(MyApp.getContext())) {
            mIdPower.setChecked(true);
        } else {
            mIdPower.setChecked(false);
        }
        showMyAction();
        showListView();
    }

    /**
     * 发邮件
     */
    private void sendMail() {
        try {
            Intent data = new Intent(Intent.ACTION_SENDTO);
            String os = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n"
                    + getString(R.string.pdn) + PhoneUtil.getModel() + "\n"
                    + "【手机版本】: " + "Android" + PhoneUtil.getSystemVersion() + "\n"
                    + "【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n"
                    + getString(R.string.qsn);
            data.setData(Uri.parse("mailto:feedback@mail.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            data.putExtra(Intent.EXTRA_TEXT, os);
            startActivity(data);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    /**
     * 版本
     */
    private String getVersion() {
        try {
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 初始话工具
     */
    private void showMyAction() {
        //把enum放入集合之中
        mToolTypeEnums = ToolTypeEnum.values();
        // A new adapter is made each time; its getCount reads mToolTypeEnums, which must be set
        // first.
        mIdToolGridview.setAdapter(new MyAdapter());
    }

    //订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeFloatBean changeFloatBean) {
        if (DataUtil.getFloatRecord(MyApp.getContext())) {
            mIdPower.setChecked(true);
        } else {
            mIdPower.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册事件
        if (EventBus.getDefault().isRegistered(this)) {
            //解除注册到事件
            EventBus.getDefault().unregister(this);
        }
    }

    //初始化控件
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdVersion = findViewById(R.id.id_version);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdServerText = findViewById(R.id.id_server_text);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mIdTipMsg = findViewById(R.id.id_tip_msg);
        mIdTipLayout = findViewById(R.id.id_tip_layout);
        mIdPower = findViewById(R.id.id_power);
        mIdToolGridview = findViewById(R.id.id_tool_gridview);
        mIdBtQuestion = findViewById(R.id.id_bt_question);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdGridview = findViewById(R.id.id_gridview);

        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);
        mIdBtQuestion.setOnClickListener(this);
        mIdTipLayout.setOnClickListener(this);

        mIdPower.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean isCheck) {
                if (YYPerUtils.hasOp()) {
                    if (isCheck) {
                        DataUtil.setFloatRecord(MyApp.getContext(), true);
                    } else {
                        DataUtil.setFloatRecord(MyApp.getContext(), false);
                    }
                    // The window is shown or hidden only after the flag is stored, so the stored
                    // flag and the visible window agree.
                    MyApp.getInstance().showFloat(isCheck);
                } else {
                    YYPerUtils.openOp();
                    mIdPower.setChecked(false);
                }
            }
        });
        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);
        mBtCamera = findViewById(R.id.bt_camera);
        mBtPhoto = findViewById(R.id.bt_photo);
        mBtCamera.setOnClickListener(this);
        mBtPhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_update://更新
                try {
                    // Asks an app-store app for this package's page. If no app handles the market
                    // scheme, the exception is caught and an error toast is shown.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("搜索失败");
                }
                break;
            case R.id.id_server://服务条款
                // Both agreement pages reuse WebViewActivity, passing a title and a page under
                // ADSDK.HOST as extras.
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private://隐私政策
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_exit:
                LayoutDialogUtil.showSureDialog(this, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isConfirm) {
                        if (isConfirm) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
            case R.id.id_tip_layout://权限层
                LayoutDialogUtil.showSureDialog(this, "开启步骤", "1.找到【权限管理】\n2.找到【后台弹出窗口】\n3.打开【权限】，然后开启即可\n", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isConfirm) {
                        if (isConfirm) {
                            // Opens the system settings page for this package, where the steps in
                            // the dialog are carried out.
                            YYPerUtils.gotoSettingByPackName(MainActivity.this, MainActivity.this.getPackageName());
                        }
                    }
                });
                break;
            case R.id.id_bt_question:
                sendMail();
                break;
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(MainActivity.this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                break;
            case R.id.bt_camera:
                // Without a network the action stops here with a warning, before any ad check or
                // permission request.
                if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                    ToastUtil.warning("请先打开网络");
                    return;
                }
                // When mIsGDT is true the camera starts at once. Otherwise the ad check decides,
                // and the camera runs only if the callback reports isExecute true.
                if (ADSDK.mIsGDT) {
                    camera();
                } else {
                    ADSDK.getInstance().showADWith24HourCheck(this, new ADSDK.OnADActionListener() {
                        @Override
                        public void onActionExecute(boolean isExecute) {
                            if (isExecute) {
                                camera();
                            }
                        }
                    });
                }
                break;
            case R.id.bt_photo:
                if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                    ToastUtil.warning("请先打开网络");
                    return;
                }
                if (ADSDK.mIsGDT) {
                    chosePhoto();
                } else {
                    ADSDK.getInstance().showADWith24HourCheck(this, new ADSDK.OnADActionListener() {
                        @Override
                        public void onActionExecute(boolean isExecute) {
                            if (isExecute) {
                                chosePhoto();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * 选择图片
     */
    private void chosePhoto() {
        YYPerUtils.sdMIThree(this,
                "本地存储权限申请目的：\n" +
                        "读取本地文件、文件分享、文件保存", new OnPerListener() {
                    @Override
                    public void result(boolean isOk, String msg) {
                        if (isOk) {
                            //选择图片
                            YYChoseSDK.getInstance(MainActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isCut) {
                                    if (isCut && photos.size() > 0) {
                                        //成功
                                        ocrImg(photos.get(0).path);
                                    }
                                }
                                @Override
                                public void onCancel() {

                                }
                            });

                        }
                    }
                });
    }

    /**
     * 拍照
     */
    private void camera() {
        YYPerUtils.cameraThree(this,
                "相机权限申请目的：\n" +
                        "用于拍照获取图片、提取图片文字、打开闪光灯等", new OnPerListener() {
                    @Override
                    public void result(boolean isOk, String msg) {
                        if (isOk) {
                            //拍照
                            YYChoseSDK.getInstance(MainActivity.this).camera(new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isCut) {
                                    if (isCut && photos.size() > 0) {
                                        //成功
                                        ocrImg(photos.get(0).path);
                                    }
                                }
                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });
    }

    /**
     * 裁剪
     * @param path
     */
    private void ocrImg(String path) {
        YYCutSDK.getInstance(MainActivity.this).cut(path, true,
                YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                    @Override
                    public void result(boolean isCut, String outputPath, Bitmap bitmap) {
                        if (isCut) {
                            //切图成功
                            OCRSDK.getInstance().ocr(bitmap, new OnBasicListener() {
                                @Override
                                public void result(boolean isOk, String msg) {
                                    if (isOk) {
                                        MyApp.getInstance().languageMethod(MainActivity.this,msg);
                                    } else {
                                        ToastUtil.err(msg);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * gridview
     */
    private void showListView() {
        // Reloads every record from the database on each call, and a new adapter replaces the old
        // one.
        mHistoryList = HistoryBeanSqlUtil.getInstance().searchAll();
        // The empty check can come before the reverse, since reversing does not change the size.
        if (mHistoryList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
        }
        // The grid shows records in the reverse of the order searchAll returns.
        Collections.reverse(mHistoryList);
        mHistoryAdapter = new HistoryAdapter(mHistoryList);
        mIdGridview.setAdapter(mHistoryAdapter);
    }

    /**
     * 设置复制黏贴板
     *
     * @param context
     * @param text
     */
    public void setCopyText(Context context, String text) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", text);
            // Set it as primary clip data to copy text to system clip board
            cm.setPrimaryClip(mClipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能适配器
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mToolTypeEnums.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call, and convertView is never reused.
            View view = View.inflate(MainActivity.this, R.layout.item_tool, null);
            RoundedImageView imgTool = view.findViewById(R.id.id_img);
            TextView mTvName = view.findViewById(R.id.id_name);
            TextView mTvDetail = view.findViewById(R.id.id_detail);
            final ToolTypeEnum toolTypeEnum = mToolTypeEnums[position];

            mTvName.setText(toolTypeEnum.getName());
            mTvDetail.setText(toolTypeEnum.getDetail());
            Glide.with(MainActivity.this).load(toolTypeEnum.getImg()).into(imgTool);
            // The enum captured for this cell is what MyApp.domethod later gets. It goes through
            // the same network and ad gate as the camera and photo buttons.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                        ToastUtil.warning("请先打开网络");
                        return;
                    }
                    if (ADSDK.mIsGDT) {
                        MyApp.getInstance().domethod(MainActivity.this,toolTypeEnum);
                    } else {
                        //24小时拦截广告
                        ADSDK.getInstance().showADWith24HourCheck(MainActivity.this, new ADSDK.OnADActionListener() {
                            @Override
                            public void onActionExecute(boolean isExecute) {
                                if (isExecute) {
                                    MyApp.getInstance().domethod(MainActivity.this,toolTypeEnum);
                                }
                            }
                        });
                    }
                }
            });
            return view;
        }
    }

    /**
     * Fills the history grid from the list passed in, which is the same object as mHistoryList.
     * Removing an item here changes the activity's list too.
     */
    private class HistoryAdapter extends BaseAdapter {
        private List<HistoryBean> mList;

        public HistoryAdapter(List<HistoryBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Each row is inflated fresh and wires three actions: copy the recognised text, open
            // the full result, or delete.
            View view = View.inflate(MainActivity.this, R.layout.item_history, null);
            ImageView mIdCopy = view.findViewById(R.id.bt_copy);
            ImageView mIdDel = view.findViewById(R.id.bt_del);
            TextView mIdTvFrom = view.findViewById(R.id.tv_from);
            final HistoryBean historyBean = mList.get(position);
            mIdTvFrom.setText(historyBean.getFrom());
            mIdCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCopyText(MainActivity.this, historyBean.getFrom());
                    ToastUtil.success("已复制到剪切板！");
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen record's source text, translation and id reach OcrResultActivity
                    // through static DataUtil fields, not intent extras. These must be set before
                    // startActivity.
                    DataUtil.ocrResult = historyBean.getFrom();
                    DataUtil.toResult = historyBean.getTo();
                    DataUtil.historyID = historyBean.getHistoryID();
                    mIntent = new Intent(MainActivity.this, OcrResultActivity.class);
                    startActivity(mIntent);
                }
            });
            mIdDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "删除后不可恢复，您是否要删除该记录？",
                            true, true, "取消", "确定删除", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isConfirm) {
                                    if (isConfirm) {
                                        // On confirmation the row is deleted by its history id,
                                        // then removed from the in-memory list at this position.
                                        // The two stay in step without a full reload.
                                        HistoryBeanSqlUtil.getInstance().delByID(historyBean.getHistoryID());
                                        mList.remove(position);
                                        // When the last record goes, showListView reloads from the
                                        // database so the empty placeholder appears. Otherwise a
                                        // redraw is enough, and the remaining rows are re-inflated
                                        // with their new positions.
                                        if (mList.size() == 0) {
                                            showListView();
                                        } else {
                                            notifyDataSetChanged();
                                        }

                                    }
                                }
                            });

                }
            });
            return view;
        }
    }
}
