/*
 * Pairs the inquiry view and presenter interfaces. The presenter produces company lists as Pairs
 * of strings, either candidates for a number or the full list. The view shows those lists, or an
 * error.
 */
package com.zaltalio.expinquiry.module.inquiry;

import android.support.v4.util.Pair;

import com.zaltalio.expinquiry.BasePresenter;
import com.zaltalio.expinquiry.BaseView;

import java.util.List;

/**
 * 定义Mvp的View和Presenter后两者继承的泛型接口
 */
public interface InquiryContract {

    interface InquiryView extends BaseView<InquiryPresenterContract> {

        //显示可能的快递公司列表
        void showPossibleCompanies(List<Pair<String, String>> companies);

        //显示一个错误
        void showError(CharSequence error);
    }

    interface InquiryPresenterContract extends BasePresenter<InquiryView> {
        //查询可能的快递公司
        void queryPossibleCompanies(String shipNumber);

        //获取公司列表，直接从Resource拿
        void generateCompanyList();
    }
}
