/*
 * Turns a failure into a display message. For a bad-request HTTP error it uses the message parsed
 * from the JSON error body; in every other case, and on any failure, it uses the throwable's own
 * message.
 */
package com.zaltalio.expinquiry.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zaltalio.expinquiry.data.ServerBadRequest;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class ErrorDeterminer {

    private enum GsonHolder {
        INSTANCE;

        /**
         * Dates in parsed JSON are read with this pattern, which ends in a numeric zone offset.
         */
        private Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

        public Gson getGson() {
            return mGson;
        }
    }

    public static String getErrorMessage(Throwable throwable) {
        // A one-element array lets the lambda below store the result, because locals captured by a
        // lambda must be effectively final.
        String[] errorMessage = new String[1];
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            if (httpException.code() == HttpStatusCode.BAD_REQUEST.getCode()) {
                // OptionalValue catches exceptions in each map step, so a missing or unreadable
                // body or malformed JSON yields empty and the fallback below applies.
                OptionalValue.ofNullable(httpException.response())
                        .map(Response::errorBody)
                        .map(ResponseBody::string)
                        .map(errorBodyString -> GsonHolder.INSTANCE.getGson().fromJson(errorBodyString, ServerBadRequest.class))
                        .ifPresent(serverBadRequest -> errorMessage[0] = serverBadRequest.getMessage());

            }
        }
        if (errorMessage[0] == null) {
            errorMessage[0] = throwable.getMessage();
        }
        return errorMessage[0];
    }

}
