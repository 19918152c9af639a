/*
 * Shows the inquiry form: a company spinner, an auto-detect switch, a number field with a scan
 * icon and a query button. In auto-detect mode, typing or scanning a number asks the presenter for
 * candidate companies; in manual mode the presenter supplies the full list. Both kinds of list
 * arrive through showPossibleCompanies and fill the spinner. The query button checks the selection
 * and the number's length, then opens the detail screen. The presenter arrives through
 * setPresenter during the activity's injection, and afterInitViews relies on it already being
 * there.
 */
package com.zaltalio.expinquiry.module.inquiry;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.util.Pair;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.adapter.ExpCompanyAdapter;
import com.zaltalio.expinquiry.data.ExpStatus;
import com.zaltalio.expinquiry.module.detail.DetailExpActivity;
import com.zaltalio.expinquiry.module.inquiry.InquiryContract.InquiryPresenterContract;
import com.zaltalio.expinquiry.module.qrscan.QRScannerActivity;
import com.zaltalio.expinquiry.utils.DigitUtils;
import com.zaltalio.expinquiry.utils.DrawableTouchListener;
import com.zaltalio.expinquiry.utils.KeyboardUtils;
import com.zaltalio.expinquiry.utils.SnackbarUtils;
import com.zaltalio.expinquiry.widget.BaseFragment;

import java.util.List;

/**
 * 快递查询主Fragment
 * MVP的View实现层
 */
public class ExpInquiryFragment extends BaseFragment implements TextWatcher, AdapterView.OnItemSelectedListener, InquiryContract.InquiryView {

    /**
     * Request code that onActivityResult matches to pick out scanner results.
     */
    private static final int REQUEST_CODE_QR_SCAN = 12345;

    /**
     * Length of the number at the last candidate query; afterTextChanged compares against it to
     * skip small edits. It starts at 0 and is not reset when the field is emptied.
     */
    private int lastQueryLength = 0;

    private CoordinatorLayout mCoordinatorLayout;

    private CardView cardView;

    // 是否开启快递公司自动检测开关
    private SwitchCompat autoDetectSwitch;

    //选择快递公司下拉
    private AppCompatSpinner companySpinner;

    private TextInputLayout inputLayout;
    //输入快递单号edittext
    TextInputEditText inputEditText;
    //查询按钮
    private Button inquiryButton;


    private ExpCompanyAdapter companyAdapter;

    /**
     * Set through setPresenter and bindPresenter; the handlers below use it without a null check,
     * so it must be set before afterInitViews runs.
     */
    InquiryPresenterContract presenter;

    @Override
    public void setPresenter(InquiryPresenterContract presenter) {
        bindPresenter(presenter);

    }

    @Override
    protected int provideContentViewLayoutResID() {
        return R.layout.fragment_exp_inquiry;
    }

    /**
     * Looks up the form's views; afterInitViews and the handlers below expect these fields to be
     * set.
     */
    @Override
    protected void setupToolbar(View view) {
        super.setupToolbar(view);

        //查找各个控件
        mCoordinatorLayout = view.findViewById(R.id.coordinator_layout);
        cardView = view.findViewById(R.id.card_view);
        autoDetectSwitch = view.findViewById(R.id.switch_auto_detect);
        companySpinner = view.findViewById(R.id.spinner_exp_company);
        inputLayout = view.findViewById(R.id.input_exp_number_wrapper);
        inputEditText = view.findViewById(R.id.input_exp_number);
        inquiryButton = view.findViewById(R.id.btn_inquiry);
    }

    @Override
    protected void afterInitViews() {
        //为查询按钮设置点击监听
        inquiryButton.setOnClickListener(this);

        //点击卡片其他部分收起键盘
        cardView.setOnTouchListener((v, event) -> {
            hideKeyboardAndClearFocus();
            return false;
        });

        //为inputEditText的右侧drawable设置触摸监听
        inputEditText.setOnTouchListener(new DrawableTouchListener.RightDrawableTouchListener(inputEditText, 30) {
            @Override
            public boolean onDrawableTouched() {
                Logger.d("右侧drawable clicked");
                if (inputEditText.hasFocus()) {
                    inputEditText.clearFocus();
                }
                hideKeyboardAndClearFocus();
                openQrScanner();
                return true;
            }
        });

        //添加输入框监听
        inputEditText.addTextChangedListener(this);

        //添加选择公司回调
        companySpinner.setOnItemSelectedListener(this);

        //添加快递公司选择模式监听改变
        autoDetectSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                Logger.d("改为自动检测快递公司模式");
                //改为自动检测模式，但如果用户此时可能已经检测或填写过单号，所以刷新一次
                String number = inputEditText.getText().toString();
                // Only numbers of six or more characters are sent, the same minimum the query
                // button enforces.
                if (number.length() > 5) {
                    presenter.queryPossibleCompanies(number); //查询单号可能属于的快递公司
                }

            } else {
                //手动选择快递公司
                Logger.d("改为手动选择快递公司模式");
                // Manual mode asks for the full list, which the presenter builds once and then
                // reuses.
                presenter.generateCompanyList();

            }
        });

        // Opening in manual mode needs the full company list at once, not only after a toggle.
        if (!autoDetectSwitch.isChecked()) {
            // Same call as the manual branch of the switch listener above, so a screen that starts
            // unchecked is filled without a toggle.
            presenter.generateCompanyList();
        }
    }

    /**
     * 隐藏键盘并取消inputEditText的焦点
     */
    final void hideKeyboardAndClearFocus() {
        // Does nothing unless the field has focus; otherwise it skips both hiding the keyboard and
        // clearing focus.
        if (inputEditText != null && inputEditText.hasFocus()) {
            KeyboardUtils.hideKeyboard(getContext(), inputEditText);
            inputEditText.clearFocus();
        }
    }

    /**
     * 呼启二维码扫描
     */
    final void openQrScanner() {
        QRScannerActivity.start(this, REQUEST_CODE_QR_SCAN);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.btn_inquiry:
                //发起查询按钮点击
                Logger.d("点击了查询按钮");
                hideKeyboardAndClearFocus();

                //获取选择的快递公司
                Pair<String, String> item = (Pair<String, String>) companySpinner.getSelectedItem();
                //提示未选择快递公司
                if (item == null) {
                    showError("尚未选择快递公司");
                    break;
                }

                String number = inputEditText.getText().toString();
                //检查单号长度
                if (number.length() < 6 || number.length() > 20) {
                    SnackbarUtils.showSnackbar(mCoordinatorLayout, "单号：" + number + " 长度不符合要求:过长或过短", null, null);
                    break;
                }

                //启动详情页
                DetailExpActivity.start(getContext(), ExpStatus.calculatePrimaryKey(item.first, number));
                break;
            default:
                break;
        }
    }

    /**
     * 接受二维码扫描结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //requestCode等于REQUEST_CODE时
        if (requestCode == REQUEST_CODE_QR_SCAN) {
            //扫描成功并接受数据时
            if (resultCode == Activity.RESULT_OK) {
                // 填充单号
                inputEditText.setText(data.getAction());
            } else {
                // 扫描没有得到任何结果，提示用户重试
                SnackbarUtils.showSnackbarWithAction(mCoordinatorLayout, "取消了扫描", getString(R.string.retry),
                        v -> openQrScanner()); // 重试的Action
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //none
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //none
    }

    @Override
    public void afterTextChanged(Editable s) {
        //如果启用了自动检测快递公司
        if (autoDetectSwitch.isChecked()) {
            // Empty text returns early without changing lastQueryLength or the field's error.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            // Non-digit input shows an error and skips the query; the next all-digit text clears
            // the error.
            if (!DigitUtils.isDigitsOnly(s)) {
                inputLayout.setError("单号不能含有非数字的字符");
            } else {
                inputLayout.setError(null);

                int length = s.length();
                //长度变化超过两位才重新搜索，防止频繁搜索
                if (Math.abs(length - lastQueryLength) > 2) {
                    lastQueryLength = length;
                    //查询单号可能属于的快递公司
                    presenter.queryPossibleCompanies(s.toString());
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Logger.d("onItemSelected：position: %d, id: %s", position, id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Logger.d("onNothingSelected");
    }


    public void bindPresenter(InquiryPresenterContract presenter) {
        this.presenter = presenter;
    }

    /**
     * isAdded reports whether the fragment is attached. The presenter checks this before each
     * delivery, so results that arrive after the fragment is removed are dropped.
     */
    @Override
    public boolean isActive() {
        //判断当前Fragment是否处于活动状态
        return isAdded();
    }

    /**
     * Unsubscribing first disposes the presenter's pending queries, so their callbacks stop before
     * the views go away.
     */
    @Override
    public void onDestroyView() {
        //取消presenter的订阅
        presenter.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void showError(CharSequence error) {
        //出错时收起键盘
        hideKeyboardAndClearFocus();

        //弹出SnackbarShowError
        SnackbarUtils.showSnackbar(
                mCoordinatorLayout,
                error, null, null);
    }

    @Override
    public void showPossibleCompanies(List<Pair<String, String>> companies) {
        Logger.d("View获取到了可能的快递公司数据：size：%d，准备开始设置Spinner Adapter", companies.size());
        // The adapter is created for the first list and reused after that, so each later list,
        // candidates or full, replaces its contents in place.
        if (companyAdapter == null) {
            companyAdapter = new ExpCompanyAdapter(getContext(), companies);
            companySpinner.setAdapter(companyAdapter);
        } else {
            companyAdapter.setCompanies(companies);
            companyAdapter.notifyDataSetChanged();
        }

        //设定第一选项为默认选择
        if (companyAdapter.getCompanies().size() > 0) {
            Logger.d("设置Spinner自动选中第一项");
            companySpinner.setSelection(0, true);
        }
    }
}
