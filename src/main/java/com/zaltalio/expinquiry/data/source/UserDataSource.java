/*
 * Contract for user records keyed by an int user id, all results as Observables: postUser yields
 * an Integer, patchUser applies PatchBean changes, deleteUser yields a Boolean.
 */
package com.zaltalio.expinquiry.data.source;

import com.zaltalio.expinquiry.data.PatchBean;
import com.zaltalio.expinquiry.data.User;

import io.reactivex.Observable;

import java.util.List;

public interface UserDataSource {
    Observable<User> getUser(int user_id); //查
    Observable<Integer> postUser(User user); //增加
    Observable<User> patchUser(int user_id, List<PatchBean> patchBeanList); //部分修改
    Observable<User> putUser(int user_id, User user); //完全修改
    Observable<Boolean> deleteUser(int user_id); //删
}
