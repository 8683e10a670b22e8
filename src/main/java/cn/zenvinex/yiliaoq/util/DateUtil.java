/*
 * Formats the current time with a new default-locale SimpleDateFormat on each call, and posts the
 * app name to the url service, whose CourtUrlCallback saves the returned url.
 */
package cn.zenvinex.yiliaoq.util;

import cn.zenvinex.yiliaoq.domain.PostAppName;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String currentDateTimeString() {
        // Two spaces separate the date from the time in this pattern.
        return formatCurrentTime("yyyy-MM-dd  HH:mm:ss");
    }

    public static String formatCurrentTime(String format) {

        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(d);
    }

    public static void requestAppUrl() {

        PostAppName appName = new PostAppName();
        appName.setAppname("CSA2015_A");
        new ApiRequest("http://service.example/api/register/geturl", appName, new CourtUrlCallback())
                .post();
    }

}
