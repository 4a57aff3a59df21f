package com.garbetro.ytlike.utils;

import com.google.gson.annotations.SerializedName;
import com.garbetro.ytlike.R;
import com.garbetro.ytlike.base.MyApplication;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Retrofit;

public class ErrorHandler {

    /**
     * Turns a failure into a message. HTTP errors give the server's error list, DNS failures give
     * the no-internet string, and anything else gives its own message. An error body that can't be
     * read, and a throwable without a message, give the generic fetch error.
     */
    public String getError(Retrofit retrofit, Throwable e) {

        if (e instanceof HttpException) {
            try {
                ResponseBody responseBody = ((HttpException) e).response().errorBody();
                RetrofitError error = (RetrofitError) retrofit.responseBodyConverter(RetrofitError.class, new Annotation[0]).convert(responseBody);
                String result = "";

                // Each error ends with a newline, e.g. ["a","b"] gives "a\nb\n". An empty list
                // gives the generic fetch error.
                if (error.getErrors().size() != 0) {
                    Iterator li = error.getErrors().iterator();
                    while (li.hasNext()) {
                        result = result + li.next() + "\n";
                    }
                } else
                    result = MyApplication.getInstance().getString(R.string.error_fetching_data);

                return result;

            } catch (Exception ex) {
                // The error body can't be converted, or has no errors list.
                return MyApplication.getInstance().getString(R.string.error_fetching_data);
            }
        } else if (e.getMessage() == null)
            return MyApplication.getInstance().getString(R.string.error_fetching_data);
        else if (e.getMessage().contains("No address associated"))
            return MyApplication.getApp().getString(R.string.no_internet);
        else
            return e.getMessage();
    }

    public class RetrofitError {

        @SerializedName("errors")
        ArrayList<String> errors;

        public RetrofitError(ArrayList<String> errors) {
            this.errors = errors;
        }

        public ArrayList<String> getErrors() {
            return errors;
        }
    }
}
