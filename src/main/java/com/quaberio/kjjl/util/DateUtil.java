/*
 * Turns second-based epoch values and durations into Chinese day, hour and minute text, and
 * converts between date strings and timestamps. Each method stands alone. Parse failures are
 * caught and yield an empty string or null, except in formatTimestamp, where a non-numeric input
 * throws NumberFormatException.
 */
package com.quaberio.kjjl.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * 返回格式化后的时间字符串 (天、时、分)
     */
    public static String formatDurationDhm(long durationSeconds) {
        String stime="";
        try {
            // Leftover seconds are dropped: 90061 s gives day 1, hour (90061-86400)/3600 = 1 and
            // minute (3661-3600)/60 = 1, so "01天01小时01分".
            long day = (long) (durationSeconds / (24 * 60 * 60));
            long hour = (durationSeconds - day * (24 * 60 * 60)) / ( 60 * 60);
            long minute = (durationSeconds - day * ( 24 * 60 * 60) - hour * (60 * 60)) / 60;
            String dayStr = (day < 10) ? ("0" + day) : ("" + day);
            String hourStr = (hour < 10) ? ("0" + hour) : ("" + hour);
            String minuteStr = (minute < 10) ? ("0" + minute) : ("" + minute);
            stime = dayStr + "天" + hourStr + "小时" + minuteStr+"分";
        }catch (Exception e){
            e.printStackTrace();
        }
        return  stime;
    }


    /**
     * 返回格式化后的剩余时间字符串 (天、时、分)
     */
    public static String formatRemainingTime(String time){
        String stime="";
        try {
            //相差秒数
            long currentSec=System.currentTimeMillis()/1000;
            // time is a target epoch in seconds; a target in the past gives a negative difference.
            long diffSec=Long.parseLong(time)-currentSec;

            long day=(long)(diffSec/(24*60*60));
            long hour=(diffSec-day*(24*60*60))/(60*60);
            long minute=(diffSec-day*(24*60*60)-hour*(60*60))/60;

            // The four-way branching pads each field below 10 with one zero, giving the same
            // output pattern as formatDurationDhm.
            if(day<10){
                if(minute<10){
                    if(hour<10)
                        stime="0"+day+"天0"+hour+"小时0"+minute+"分";
                    else
                        stime="0"+day+"天"+hour+"小时0"+minute+"分";

                }else{
                    if(hour<10)
                        stime="0"+day+"天0"+hour+"小时"+minute+"分";
                    else
                        stime="0"+day+"天"+hour+"小时"+minute+"分";
                }

            }else{
                if(minute<10){
                    if(hour<10)
                        stime=""+day+"天0"+hour+"小时0"+minute+"分";
                    else
                        stime=""+day+"天"+hour+"小时0"+minute+"分";

                }else{
                    if(hour<10)
                        stime=""+day+"天0"+hour+"小时"+minute+"分";
                    else
                        stime=""+day+"天"+hour+"小时"+minute+"分";
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return stime;
    }
    /**
     * 返回格式化后的已过去时间字符串
     */
    public static String formatElapsedTime(String time){
        String stime="";
        try {
            //相差秒数
            long currentSec=System.currentTimeMillis()/1000;
            long diffSec=currentSec-Long.parseLong(time);
            long day=(long)(diffSec/(24*60*60));
            // A month is counted as 30 days. Only the largest nonzero unit is returned, as a bare
            // number with no unit: 3 days 5 hours ago yields "3", and 40 seconds ago yields "0".
            long mounth=(long)(diffSec/(30*24*60*60));
            long hour=(diffSec-day*(24*60*60))/(60*60);
            long minute=(diffSec-day*(24*60*60)-hour*(60*60))/60;
            if(mounth>0){
                stime=""+mounth;
            }else if(day>0){
                stime=""+day;
            }else if(hour>0){
                stime=""+hour;
            }else {
                stime=""+minute;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return stime;
    }

    /**
     * 返回秒级时间戳字符串 (毫秒时间戳的前 10 位)
     */
    public static String parseTimestampSeconds(String dateAndTime){
        // Parsed in the default time zone. Cutting the millisecond string to 10 characters divides
        // a 13-digit value by 1000. On a parse failure the result is null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String timestamp =null;
        try {
            Date date = sdf.parse(dateAndTime);
            synchronized (sdf){
                timestamp =String.valueOf(date.getTime());
                timestamp=timestamp.substring(0,10);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 返回格式化后的时间字符串
     */
    public static String formatTimestamp(String time){

        // 毫秒ms
        long msec = Long.parseLong(time);
        // time must be epoch milliseconds; the output uses the default time zone.
        Date date = new Date(msec);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
}
