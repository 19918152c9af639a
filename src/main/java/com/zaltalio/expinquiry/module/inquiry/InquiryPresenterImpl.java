/*
 * Loads company lists for the inquiry view with RxJava. queryPossibleCompanies asks the repository
 * for a number's candidates, and generateCompanyList builds the full list from string resources.
 * Both do their work on the io scheduler and deliver on the main thread. They show results or
 * errors only while the view reports itself active. Each subscription is added to a shared
 * CompositeDisposable so that detachView and unsubscribe can stop pending work, and attachView
 * must run after construction so the view gets this presenter.
 */
package com.zaltalio.expinquiry.module.inquiry;

import android.content.Context;
import android.support.v4.util.Pair;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.data.ExpPossibleCompany;
import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.module.inquiry.InquiryContract.InquiryPresenterContract;
import com.zaltalio.expinquiry.module.inquiry.InquiryContract.InquiryView;
import com.zaltalio.expinquiry.utils.OptionalValue;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递查询的Mvp的Presenter的具体实现
 */
public class InquiryPresenterImpl implements InquiryPresenterContract {

    //ExpRepository快递仓库
    private ExpRepository repository;

    //快递查询页的View
    private InquiryView view;

    /**
     * Cache of (code, name) pairs for the full company list; filled on first use and returned as
     * is on later calls.
     */
    List<Pair<String, String>> companyList;

    Context mContext;

    /**
     * Holds the subscriptions of both queries; unsubscribe sets it to null.
     */
    private CompositeDisposable disposables;

    //自带Repository和View的构造器
    public InquiryPresenterImpl(ExpRepository repository, InquiryView view, Context context) {
        this.repository = repository;
        this.view = view;
        mContext = context;
        this.disposables = new CompositeDisposable();

    }

    //附加View
    public void attachView() {
        view.setPresenter(this);
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void detachView() {
        // Skipped when the composite is null or already disposed. clear disposes every held
        // subscription but leaves the composite usable.
        OptionalValue.ofNullable(disposables)
                .filter(d -> !d.isDisposed())
                .ifPresent(CompositeDisposable::clear);
    }

    @Override
    public void unsubscribe() {
        // Called from the fragment's onDestroyView: pending work is disposed first, then the
        // composite is dropped.
        detachView();
        disposables = null;
    }

    @Override
    public void queryPossibleCompanies(String shipNumber) {
        //数据仓库获取
        repository.getExpPossibleCompany(shipNumber)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExpPossibleCompany>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) {
                            // Registering the subscription lets detachView cancel it before it
                            // delivers.
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ExpPossibleCompany expPossibleCompany) {
                        //传递数据到View
                        deliverCompanies(expPossibleCompany);
                    }

                    public void deliverCompanies(ExpPossibleCompany expPossibleCompany) {
                        if (view.isActive()) {
                            view.showPossibleCompanies(expPossibleCompany.getPossibleCompanies());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is logged with the number, and its message goes to the view.
                        Logger.e(e, "查询单号%s的可能快递公司失败", shipNumber);
                        if (view.isActive()) {
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void generateCompanyList() {
        // The flag is computed when generateCompanyList is called, not on the io thread. It is
        // true when the cache is null or empty, so the first call loads the list and later calls
        // return the cached one.
        Observable.just(companyList == null || companyList.size() == 0)
                .map(needLoad -> {
                    if (needLoad) {
                        if (companyList == null) {
                            companyList = new ArrayList<>();
                        }
                        // The two arrays are paired by index, so entry i of each must describe the
                        // same company, and the name array must be at least as long as the code
                        // array. Otherwise the loop throws and onError shows the message.
                        String[] companyCodes = mContext.getResources().getStringArray(R.array.k100_companies_code);
                        String[] companiesNames = mContext.getResources().getStringArray(R.array.k100_companies);
                        for (int i = 0; i < companyCodes.length; i++) {
                            String companyCode = companyCodes[i];
                            String companyName = companiesNames[i];
                            companyList.add(new Pair<>(companyCode, companyName));
                        }
                    }
                    return companyList;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Pair<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(List<Pair<String, String>> companyList) {
                        deliverCompanyList(companyList);
                    }

                    public void deliverCompanyList(List<Pair<String, String>> companyList) {
                        if (view.isActive()) {
                            view.showPossibleCompanies(companyList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "生成快递公司出错");
                        if (view.isActive()) {
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("生成快递公司成功");
                    }
                });
    }
}
