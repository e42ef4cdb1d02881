/*
 * Formats and compares timestamps for display. getNewsTime turns a "yyyy-MM-dd HH:mm:ss" string
 * into a yesterday label, a today label, or a full date with minutes. getNewsMon gives either a
 * this-month label or the year and month. The comparison helpers format the current time with the
 * same pattern as the input part and compare the strings, so inputs must use the same zero-padded
 * patterns.
 */
package com.velmera.seller.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 *
 */
public class DateUtil {
    public static SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    public static SimpleDateFormat formatter3 = new SimpleDateFormat("今天 HH:mm");
    public static SimpleDateFormat formatter4 = new SimpleDateFormat("昨天 HH:mm");
    public static SimpleDateFormat formatter5 = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    public static SimpleDateFormat formatter6 = new SimpleDateFormat("yyyy年MM月");
    public static SimpleDateFormat formatter_mm = new SimpleDateFormat("MM");
    public static SimpleDateFormat formatter_yyyy = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat formatter_dd = new SimpleDateFormat("dd");
    public static SimpleDateFormat formatter_yyyy_mm = new SimpleDateFormat("yyyy-MM");

    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    SimpleDateFormat formatter2 = new SimpleDateFormat("MM月dd日 HH:mm");


    /**
     * Compares only the day of the month, so the same day in another month also matches; callers
     * pair it with isEqualYear and isEqualMon.
     */
    public static boolean isEqualDay(String dd) {
        Date date = null;
        SimpleDateFormat df = new SimpleDateFormat("dd");
        ;
        date = new Date();
        String formatdate = df.format(date);

        return dd.equals(formatdate);
    }



 public static String getyyyy_mm(Date date){
    return   formatter_yyyy_mm.format(date);
 }

    /**
     * Expects the two-digit form from pattern MM, so "3" never equals "03".
     */
    public static boolean isEqualMon(String mm) {
        Date date = null;
        SimpleDateFormat df = new SimpleDateFormat("MM");
        ;
        date = new Date();
        String formatdate = df.format(date);

        return mm.equals(formatdate);
    }

    public static boolean isEqualYear(String yyyy) {
        Date date = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy");
        ;
        date = new Date();
        String formatdate = df.format(date);
        return yyyy.equals(formatdate);
    }

    /**
     * 判断是否是昨天
     *
     * @param a
     * @return
     */
    public static boolean isYesterday(Date a) {
        Calendar c = Calendar.getInstance();
        // Calendar is lenient, so subtracting from day 1 rolls back to the last day of the
        // previous month.
        c.set(Calendar.DATE, c.get(Calendar.DATE) - 1);
        Date yesterday = c.getTime();

        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        final String d2 = format.format(yesterday);
        final String d3 = format.format(a);
        return d2.equals(d3);
    }

    /**
     * 判断这个时间是昨天？减去一天是今天？
     *
     * @param paramDate
     * @return
     * @throws ParseException
     */
    public static boolean judgeYesterday(Date paramDate) throws ParseException {
        Date curDate = new Date();
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        String timeStr = formatter1.format(curDate);
        // 今天零点零分零秒的毫秒数
        Date temp = formatter1.parse(timeStr);

        // True from the start of yesterday up to but not including today's midnight. A time three
        // hours before midnight gives 10,800,000 ms, which lies inside (0, 86,400,000], while
        // today's midnight itself gives 0 and is excluded.
        return (temp.getTime() - paramDate.getTime() > 0 && temp.getTime()
                - paramDate.getTime() <= 1000 * 60 * 60 * 24);
    }

    public static String getNewsTime(String time) {
        Date date = null;
        try {
            date = formatter.parse(time);

            // Yesterday is tested before today; a time that is neither, including any future day,
            // falls through to the full yyyy-MM-dd HH:mm form.
            if (judgeYesterday(date)) {
                return formatter4.format(date);
            }

            if (isEqualYear(formatter_yyyy.format(date)) && isEqualMon(formatter_mm.format(date)) && isEqualDay(formatter_dd.format(date))) {
                return formatter3.format(date);
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatter5.format(date);
    }


    public static String getNewsMon(Date date) {
        // Both the year and the month must match the current ones; otherwise the date is shown in
        // the formatter6 year-and-month pattern.
        if (isEqualYear(formatter_yyyy.format(date)) && isEqualMon(formatter_mm.format(date))) {
            return "本月";
        }
        return formatter6.format(date);
    }

    /**
     * 判断日期是否是同一月（目前只解析两个日期，始终返回 true）
     *
     * @param time1 日期1
     * @param time2 日期2
     * @return
     */
    public static boolean isEqualMon(String time1, String time2) {
        try {

            Date date1 = formatter.parse(time1);
            Date date2 = formatter.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return true;

    }
}
