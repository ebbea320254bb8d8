/*
 * Shows a feedback form and posts it as JSON to a feedback endpoint. onCreate binds the views and
 * attaches watchers that flag malformed phone and email input and cap the message at 200
 * characters with a live counter. onClick checks the message, maps the checked radio button to a
 * numeric tag, gathers app and device fields and posts them through HttpUtils with the handler
 * from getResponseHandler. The static isClick flag, shared by the form and that handler, blocks
 * repeat submissions. showDialog builds the modal dialog used both for the duplicate warning and
 * for the success message.
 */
package com.zero.flutter_gromore_ads.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.zero.flutter_gromore_ads.R;
import com.zero.flutter_gromore_ads.utils.DeUtils;
import com.zero.flutter_gromore_ads.utils.HttpUtils;
import com.zero.flutter_gromore_ads.utils.IDUtils;
import com.zero.flutter_gromore_ads.utils.Rmidu;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class FeedbackActivityNew extends Activity implements View.OnClickListener   {
    public static final String TAG = "FeedbackActivityNew";

    public EditText etContact;
    public EditText etPhone;
    public RadioGroup mRadioGroup;
    public EditText contentEdit;
    public Button btn_confirm;
    /**
     * Static, so it outlives any one screen; onCreate resets it to false so each newly opened form
     * may post again.
     */
    public static boolean isClick = false;
    /**
     * Self-reference set in onCreate; onClick uses it as the context for the duplicate-submission
     * toast.
     */
    public FeedbackActivityNew activity;
    public TextView tv_text_count;
    /**
     * Last trimmed message text, written by the content watcher and written again by onClick
     * before validation.
     */
    public String content;
    /**
     * Opens the form with an explicit intent and no extras; onCreate reads nothing from the
     * intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivityNew.class);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult:requestCode==" + requestCode + "resultCode==" + resultCode + "data==" + data);
    }

    /**
     * 返回
     *
     * @param view
     */
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first, ahead of every Rmidu.getId lookup below.
        Rmidu.ctx = this.getApplicationContext();
        setContentView(R.layout.gdt_activity_feedback);
        activity = this;
        isClick = false;

        // Views are found by resource name through Rmidu.getId rather than through generated R.id
        // constants, although the layout itself comes from R.layout.
        contentEdit = findViewById(Rmidu.getId("id", "etContent"));
        tv_text_count =findViewById(Rmidu.getId("id", "tvTextCount"));
        btn_confirm =findViewById(Rmidu.getId("id", "btnConfirm"));

        etContact =  findViewById(Rmidu.getId("id", "etContact"));
        etPhone =  findViewById(Rmidu.getId("id", "etPhone"));

        mRadioGroup = findViewById(Rmidu.getId("id", "radioGroup"));

        // Both fields carry their hint errors from the start, before anything is typed.
        etPhone.setError("请输入手机号码");
        etContact.setError("请输入合格的email地址");
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text holding a non-digit, such as "138-0000", gets the error;
                // empty text is left alone.
                if (etPhone.getText().length() > 0 && !etPhone.getText().toString().matches("[0-9]+")) {
                    etPhone.setError("请输入正确的电话号码或QQ");
                }
            }
        });
        etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etContact.getText().length() > 0 && !etContact.getText().toString().matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
                    etContact.setError("请输入正确的邮箱地址");
                }
            }
        });

        // The listener does nothing; the checked button is read only when the form is submitted.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        btn_confirm.setOnClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Say the trimmed text reaches 205 characters: a toast appears and the text is cut
                // to its first 200. setText fires this watcher again, and that second pass, now at
                // 200 or fewer characters, updates the counter, usually to "200/200".
                content = contentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if (content.length() > 200) {
                        Toast.makeText(FeedbackActivityNew.this, "最多输入200字", Toast.LENGTH_LONG).show();
                        String substring = content.substring(0, 200);
                        contentEdit.setText(substring);
                    } else {
                        tv_text_count.setText(content.length() + "/200");
                    }
                } else {
                    // Empty or whitespace-only text resets the counter.
                    tv_text_count.setText("0/200");

                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Only the confirm button is wired to this listener, but the id is still checked before
        // acting.
        if (vid==Rmidu.getId("id", "btnConfirm")) {
            // Once a post is under way or accepted, isClick is set and every later tap shows the
            // duplicate-submission dialog instead of posting; a failed post clears it again.
            if (isClick) {
                showDialog(FeedbackActivityNew.this, "提交失败", "您的反馈已经收到，请不要重复提交谢谢！");
                Toast.makeText(activity, "您的反馈已经收到，请不要重复提交谢谢！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Length checks use the trimmed text, so "   hello   " counts as 5 characters and is
            // rejected as under 10.
            content = contentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_LONG).show();
            } else if (content.length() < 10) {
                Toast.makeText(this, "亲请对我们多说几个字,请写10个字以上", Toast.LENGTH_LONG).show();
            } else {
                String phone = etPhone.getText().toString().trim();
                String email = etContact.getText().toString().trim();
                int checkedId = mRadioGroup.getCheckedRadioButtonId();
                // rbFunction maps to 1, rbProduct to 2 and rbOthers to 4. With no button checked,
                // getCheckedRadioButtonId returns -1, which matches none of them, so tag stays 1.
                int tag = 1;
                if (checkedId==Rmidu.getId("id", "rbFunction")) {
                    tag = 1;
                } else if (checkedId == Rmidu.getId("id", "rbProduct")) {
                    tag = 2;
                } else if (checkedId == Rmidu.getId("id", "rbOthers")) {
                    tag = 4;
                }
                HttpUtils httpUtils = new HttpUtils();
                RequestParams postParams = new RequestParams();
                // The parameters are sent as a JSON request body rather than as form fields.
                postParams.setUseJsonStreamer(true);
                postParams.put("projectName", DeUtils.getAppName(this));
                postParams.put("appPkg", this.getPackageName());
                postParams.put("appVersionCode", DeUtils.getVersionName(this));
                postParams.put("deviceOsType", 1);
                postParams.put("deviceOsVersion", IDUtils.getOSVersion());
                postParams.put("deviceModel", IDUtils.getPhoneModel());
                postParams.put("deviceUuid", IDUtils.getDeviceUUID(this));
                postParams.put("tagType", tag);
                postParams.put("content", content);
                postParams.put("phoneNumber", phone);
                postParams.put("email", email);
                // Set before the request goes out, so a second tap while it is still pending
                // reaches the duplicate guard above.
                isClick = true;
                // The endpoint comes from the "feedback.url" system property, with the literal as
                // the fallback when the property is unset.
                httpUtils.post(this, System.getProperty("feedback.url", "https://base.feedback.example/baseapi/open/app/v1/feedback/reportFeedbackRecord"), postParams, getResponseHandler(this));
            }
        }
    }

    /**
     * Static, so it holds only the given context. Its callbacks write the shared isClick flag, not
     * any instance field: only an accepted post leaves it set.
     */
    public static ResponseHandlerInterface getResponseHandler(final Context context) {
        return new BaseJsonHttpResponseHandler<JSONObject>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, JSONObject errorResponse) {
                DeUtils.print("HttpUtils onFailure", statusCode+rawJsonData);
                // errorResponse may be null, for example when the body was not JSON, so the fixed
                // network-error text is shown instead of a server message.
                Toast.makeText(context, errorResponse != null ? errorResponse.optString("msg", "提交失败,网络错误") : "提交失败,网络错误", Toast.LENGTH_SHORT).show();
                // Clearing the flag lets the user tap confirm again to retry.
                isClick = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, JSONObject response) {
                DeUtils.print("HttpUtils", "onSuccess"+response.toString());
                // A transport-level success still counts as failure unless the body's "code" is
                // 200; a body without "code" reads as 500 and falls to the else branch.
                if (response.optInt("code", 500) == 200) {
                    isClick = true;
                    // A screen closed before the answer came has no window left for the dialog.
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        showDialog(context, "提交成功", "感谢您的建议，我们收到后尽快回复您!");
                    }
                    Toast.makeText(context, "感谢您的建议，提交成功感谢!", Toast.LENGTH_LONG).show();

                } else {
                    // As with a network failure, a rejected post clears the flag so the form can
                    // be resubmitted after corrections.
                    isClick = false;
                    Toast.makeText(context, response != null ? response.optString("msg", "提交失败,未知错误") : "提交失败,未知错误", Toast.LENGTH_SHORT).show();
                    Toast.makeText(context, "提交失败,请检查输入的信息.确保联系电话或邮箱正确.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public JSONObject parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                DeUtils.print("HttpUtils parseResponse", rawJsonData);
                // The whole raw body must be a JSON object; anything else makes the constructor
                // throw a JSONException.
                return new JSONObject(rawJsonData);
            }
        };
    }

    public static void showDialog(Context context, String title, String content) {
        // Builds a title-less dialog that neither Back nor an outside touch can close, so only its
        // buttons dismiss it.
        final Dialog dlg = new Dialog(context);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.setContentView(R.layout.gdt_dialog_layout);
        dlg.show();
        // The views are looked up after setContentView, once the dialog's layout is in place.
        TextView tv_ok =  dlg.findViewById(Rmidu.getId("id", "tv_ok"));
        TextView tv_cancel =  dlg.findViewById(Rmidu.getId("id", "tv_cancel"));
        TextView tv_title =  dlg.findViewById(Rmidu.getId("id", "tv_title"));
        TextView tv_text =  dlg.findViewById(Rmidu.getId("id", "tv_text"));
        LinearLayout ll_bottom =  dlg.findViewById(Rmidu.getId("id", "ll_bottom"));
        TextView tv_update =  dlg.findViewById(Rmidu.getId("id", "tv_update"));
        tv_title.setText(title);
        tv_text.setText(content);
        tv_update.setText("好的");
        // Hiding ll_bottom and showing tv_update, labelled "好的", gives the dialog a single
        // acknowledge button.
        ll_bottom.setVisibility(View.GONE);
        tv_update.setVisibility(View.VISIBLE);

        // tv_ok, tv_update and tv_cancel all just dismiss the same dialog, whichever of them the
        // layout shows.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }
}
