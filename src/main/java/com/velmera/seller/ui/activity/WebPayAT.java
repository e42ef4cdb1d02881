/*
 * Runs a payment page in the com.tencent.smtt WebView. initView reads payAmount and virtualNumber
 * from the intent. It then loads the pay URL with those values as query parameters and the saved
 * token as an Authorization header, and it exposes a JavaScriptMethod to the page under the name
 * javaInterface. The page reports the result by calling showToast with a JSON string, and its type
 * field decides whether the screen posts StoreAuthSuccessEvent, shows a failure toast, or only
 * logs.
 */
package com.velmera.seller.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.R;
import com.velmera.seller.app.model.event.StoreAuthSuccessEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.utils.ToastUitl;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WebPayAT extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    String payAmount;
    String virtualNumber;
    String html;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_web);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("支付中");

        payAmount = getIntent().getStringExtra("payAmount");
        virtualNumber = getIntent().getStringExtra("virtualNumber");

        // JavaScript must be on for the page to run and to call the bridge added below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());

        Map<String, String> map = new HashMap();
        map.put("Authorization", (String) SharedPreferencesUtils.getParam(this, "token", "token"));
        // The host comes from the system property seller.hostname, with a fallback default. The
        // query parameters are appended as given, with type fixed at 0.
        webView.loadUrl(System.getProperty("seller.hostname", "http://203.0.113.10:8090") + "/pay/kuaiqianPay?" + "virtualNumber=" + virtualNumber + "&payAmount=" + payAmount + "&type=0", map);

        JavaScriptMethod m = new JavaScriptMethod(this);
        // The bridge is registered after loadUrl; the page reaches it as javaInterface.
        webView.addJavascriptInterface(m, JavaScriptMethod.JAVAINTERFACE);


    }


    class JavaScriptMethod {

        public static final String JAVAINTERFACE = "javaInterface";
        private Context mContext;


        public JavaScriptMethod(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void showToast(String json) {
            JSONObject jsonObject = JSON.parseObject(json);
            // type 1 posts StoreAuthSuccessEvent and closes the screen; 2 and 3 toast their
            // messages and close. Any other type only reaches the log line, and the page stays
            // open.
            if (jsonObject.getInteger("type").equals(1)) {
                EventBus.getDefault().post(new StoreAuthSuccessEvent());
                finish();
            } else if (jsonObject.getInteger("type").equals(2)) {
                ToastUitl.showShort("支付失败");
                finish();
            } else if (jsonObject.getInteger("type").equals(3)) {
                ToastUitl.showShort("支付出现错误");
                finish();
            }
            Log.d("666666666666666", json);
        }
    }


    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }
}
