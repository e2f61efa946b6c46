/*
 * Maps weather, air-quality and warning codes to Chinese labels, drawables, colors and advice
 * text, and formats millisecond timestamps for display. Most methods are independent lookups that
 * return an empty string, null or 0 for an unknown key. Some can be chained. getWarn turns a
 * numeric warning code into the label that getWranImg expects. getWranColor yields a color that
 * getWarnText and getWarnBg map back by comparing resolved resource colors. getLoAndLaWeather
 * issues two network requests in sequence, fills in missing air-quality data on each side from the
 * other, and only then hands both results to the caller.
 */
package com.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.common.myinterface.GetWeatherResult;
import com.common.utils.bean.Aqi;
import com.common.utils.bean.TWeatherBean;
import com.common.utils.bean.Taqi;
import com.common.utils.bean.YWeatherBean;
import com.common.utils.net.NetWork;
import com.common.utils.net.TodayWeatherResult;
import com.common.utils.net.YWeatherResult;
import com.velrivex.xingzuo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Stateless holder of static helpers; every method reads only its arguments, the clock and Android
 * resources.
 */
public class WeatherUtil {
    /**
     * Maps weather codes 1 to 15 to a Chinese label; codes 2 and 15 return the same text, and any
     * other code returns an empty string, not null.
     */
    public static String getWeatherType(int weather) {
        switch (weather) {
            case 1:
                return "晴";

            case 2:
                return "多云";

            case 3:
                return "阴";

            case 4:
                return "小雨";

            case 5:
                return "中雨";

            case 6:
                return "大雨";

            case 7:
                return "小雪";

            case 8:
                return "中雪";

            case 9:
                return "大雪";

            case 10:
                return "晴夜";

            case 11:
                return "雾";

            case 12:
                return "冻雨";

            case 13:
                return "霾";

            case 14:
                return "风";

            case 15:
                return "多云";
        }
        return "";
    }

    /**
     * Uses the same 1 to 15 weather codes as getWeatherType to pick a small icon; unmatched codes
     * leave the result null, so callers must handle a missing drawable.
     */
    public static Drawable getWeatherIcon(Context context, int weather) {
        Drawable drawable = null;
        switch (weather) {
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.clear);
                break;

            case 2:
                drawable = context.getResources().getDrawable(R.drawable.cloudy);
                break;

            case 3:
                drawable = context.getResources().getDrawable(R.drawable.lunar);
                break;

            case 4:
                drawable = context.getResources().getDrawable(R.drawable.spit);
                break;

            case 5:
                drawable = context.getResources().getDrawable(R.drawable.moderate_rain);
                break;

            case 6:
                drawable = context.getResources().getDrawable(R.drawable.heavy_rain);
                break;

            case 7:
                drawable = context.getResources().getDrawable(R.drawable.scouther);
                break;

            case 8:
                drawable = context.getResources().getDrawable(R.drawable.moderate_snow);
                break;

            case 9:
                drawable = context.getResources().getDrawable(R.drawable.heavy_snow);
                break;

            case 10:
                drawable = context.getResources().getDrawable(R.drawable.clear_light);
                break;

            case 11:
                drawable = context.getResources().getDrawable(R.drawable.fog);
                break;

            case 12:
                drawable = context.getResources().getDrawable(R.drawable.freezing_rain);
                break;

            case 13:
                drawable = context.getResources().getDrawable(R.drawable.haze);
                break;

            case 14:
                drawable = context.getResources().getDrawable(R.drawable.wind);
                break;

            case 15:
                drawable = context.getResources().getDrawable(R.drawable.cloudy_light);
                break;
        }
        return drawable;
    }

    /**
     * Picks a full background for a weather code; the day flag is unboxed only for codes 3, 11, 13
     * and 14, so a null flag fails with a NullPointerException just for those codes.
     */
    public static Drawable getWeatherBg(Context context, int weather, Boolean day) {
        Drawable drawable = null;
        switch (weather) {
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.clear_day);
                break;

            case 2:
                drawable = context.getResources().getDrawable(R.drawable.cloudy_day);
                break;

            case 3:
                if (day) {
                    drawable = context.getResources().getDrawable(R.drawable.lunar_day);
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.lunar_night);
                }
                break;

            // Codes 4, 5 and 6 fall through to one shared rain background, and code 12 below
            // reuses it too.
            case 4:
            case 5:
            case 6:
                drawable = context.getResources().getDrawable(R.drawable.rain);
                break;

            // Codes 7, 8 and 9 fall through to a single snow background.
            case 7:
            case 8:
            case 9:
                drawable = context.getResources().getDrawable(R.drawable.snow);
                break;

            case 10:
                drawable = context.getResources().getDrawable(R.drawable.clear_night);
                break;

            case 11:
                if (day) {
                    drawable = context.getResources().getDrawable(R.drawable.fog_day);
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.fog_night);
                }
                break;

            case 12:
                drawable = context.getResources().getDrawable(R.drawable.rain);
                break;

            case 13:
                if (day) {
                    drawable = context.getResources().getDrawable(R.drawable.haze_day);
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.haze_night);
                }
                break;

            case 14:
                if (day) {
                    drawable = context.getResources().getDrawable(R.drawable.wind_day);
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.wind_night);
                }
                break;

            case 15:
                drawable = context.getResources().getDrawable(R.drawable.cloudy_night);
                break;
        }
        return drawable;
    }

    /**
     * Takes one of six fixed integer quality codes, the same set getQualityColor switches on, and
     * returns the matching drawable; any other value yields null.
     */
    public static Drawable getQualityIcon(Context context, int quality) {
        Drawable drawable = null;
        switch (quality) {
            case 1512316:
                drawable = context.getResources().getDrawable(R.drawable.high);
                break;

            case 1764339:
                drawable = context.getResources().getDrawable(R.drawable.good);
                break;

            case 2326518:
                drawable = context.getResources().getDrawable(R.drawable.little);
                break;

            case 2433006:
                drawable = context.getResources().getDrawable(R.drawable.middle);
                break;

            case 4634707:
                drawable = context.getResources().getDrawable(R.drawable.excellent);
                break;

            case 8267904:
                drawable = context.getResources().getDrawable(R.drawable.serious);
                break;
        }
        return drawable;
    }

    /**
     * Converts a two-digit warning code "01" to "16" into its Chinese name, whose text is exactly
     * what getWranImg matches on; the comparison is on the string, so "1" without the leading zero
     * returns an empty string, and a null argument throws because equals is called on it.
     */
    public static String getWarn(String warnName) {
        if (warnName.equals("01")) {
            return "台风";
        } else if (warnName.equals("02")) {
            return "暴雨";
        } else if (warnName.equals("03")) {
            return "暴雪";
        } else if (warnName.equals("04")) {
            return "寒潮";
        } else if (warnName.equals("05")) {
            return "大风";
        } else if (warnName.equals("06")) {
            return "沙尘暴";
        } else if (warnName.equals("07")) {
            return "高温";
        } else if (warnName.equals("08")) {
            return "干旱";
        } else if (warnName.equals("09")) {
            return "雷电";
        } else if (warnName.equals("10")) {
            return "冰雹";
        } else if (warnName.equals("11")) {
            return "霜冻";
        } else if (warnName.equals("12")) {
            return "大雾";
        } else if (warnName.equals("13")) {
            return "霾";
        } else if (warnName.equals("14")) {
            return "道路结冰";
        } else if (warnName.equals("15")) {
            return "森林火灾";
        } else if (warnName.equals("16")) {
            return "雷雨大风";
        }
        return "";
    }

    /**
     * Shares the six quality codes with the int overload of getQualityIcon; an unknown code
     * returns 0, which callers cannot tell apart from a resolved color of 0.
     */
    public static int getQualityColor(Context context, int quality) {
        int color = 0;
        switch (quality) {
            case 1512316:
                color = context.getResources().getColor(R.color.wHigh);
                break;

            case 1764339:
                color = context.getResources().getColor(R.color.wGood);
                break;

            case 2326518:
                color = context.getResources().getColor(R.color.wLittle);
                break;

            case 2433006:
                color = context.getResources().getColor(R.color.wMiddle);
                break;

            case 4634707:
                color = context.getResources().getColor(R.color.wExcellent);
                break;

            case 8267904:
                color = context.getResources().getColor(R.color.wSerious);
                break;
        }
        return color;
    }

    /**
     * Treats the argument as epoch milliseconds in decimal text; Long.parseLong throws
     * NumberFormatException for anything else. Formatting uses the device default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeText(String time) {
        Date d = new Date(Long.parseLong(time));
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        String formatted = sFormat.format(d);

        // In the pattern "yyyy:MM:dd HH:mm:ss" the hour sits at indices 11 and 12, so
        // substring(11, 13) returns the zero-padded hour, for example "09" followed by the hour
        // suffix.
        return formatted.substring(11, 13) + "时";
    }

    /**
     * Formats the timestamp, then parses the year, month and day back out at fixed offsets 0 to 4,
     * 5 to 7 and 8 to 10 so they can go to CalendarUtils.getDayWeek.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getWeek(String time) {
        Date date = new Date(Long.parseLong(time));
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        String formatted = sFormat.format(date);

        int year = Integer.parseInt(formatted.substring(0, 4));
        int month = Integer.parseInt(formatted.substring(5, 7));
        int day = Integer.parseInt(formatted.substring(8, 10));
        // The month parsed from the string is 1 to 12; subtracting one passes 0 to 11 to
        // getDayWeek.
        int week = CalendarUtils.getDayWeek(year, month - 1, day);
        String weekDay = null;
        // Reads the result as 1 for Sunday through 7 for Saturday; any value outside 1 to 7 leaves
        // weekDay null, and null is what gets returned.
        switch (week) {
            case 1:
                weekDay = "周日";
                break;

            case 2:
                weekDay = "周一";
                break;

            case 3:
                weekDay = "周二";
                break;

            case 4:
                weekDay = "周三";
                break;

            case 5:
                weekDay = "周四";
                break;

            case 6:
                weekDay = "周五";
                break;

            case 7:
                weekDay = "周六";
                break;
        }

        return weekDay;
    }

    /**
     * Returns the month and day as "MM/dd", both zero-padded, taken from offsets 5 to 7 and 8 to
     * 10 of the formatted string.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getData(String time) {
        Date date = new Date(Long.parseLong(time));
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        String formatted = sFormat.format(date);
        String month = formatted.substring(5, 7);
        String day = formatted.substring(8, 10);
        return month + "/" + day;
    }

    /**
     * Returns minutes elapsed since local midnight by reading the hour and minute out of the
     * formatted current time, logging both first. For example 09:30 gives 9 * 60 + 30 = 570, and
     * the range is 0 to 1439.
     */
    @SuppressLint("SimpleDateFormat")
    public static int getNowMinute() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        String formatted = sFormat.format(date);
        String hour = formatted.substring(11, 13);
        String minute = formatted.substring(14, 16);
        LogUtils.e("时间" + hour + "分钟" + minute);
        return (Integer.parseInt(hour) * 60 + Integer.parseInt(minute));
    }

    /**
     * Maps a warning level code "01" to "04" to one of four color resources; any other code
     * returns 0. getWarnText and getWarnBg accept this color as their input.
     */
    public static int getWranColor(Context context, String levelCode) {
        if (levelCode.equals("01")) {
            return context.getResources().getColor(R.color.lanse);
        } else if (levelCode.equals("02")) {
            return context.getResources().getColor(R.color.huangse);
        } else if (levelCode.equals("03")) {
            return context.getResources().getColor(R.color.chengse);
        } else if (levelCode.equals("04")) {
            return context.getResources().getColor(R.color.hongse);
        } else {
            return 0;
        }
    }

    /**
     * Expects the Chinese warning name produced by getWarn, not the numeric code; unmatched names
     * return null.
     */
    public static Drawable getWranImg(Context context, String warn) {
        if (warn.equals("台风"))
            return context.getResources().getDrawable(R.drawable.taifeng);
        else if (warn.equals("暴雨"))
            return context.getResources().getDrawable(R.drawable.leiyu);
        else if (warn.equals("暴雪"))
            return context.getResources().getDrawable(R.drawable.baoxue);
        else if (warn.equals("寒潮"))
            return context.getResources().getDrawable(R.drawable.hanchao);
        else if (warn.equals("大风"))
            return context.getResources().getDrawable(R.drawable.dafeng);
        else if (warn.equals("沙尘暴"))
            return context.getResources().getDrawable(R.drawable.shachengbao);
        else if (warn.equals("高温"))
            return context.getResources().getDrawable(R.drawable.gaowen);
        else if (warn.equals("干旱"))
            return context.getResources().getDrawable(R.drawable.ganhan);
        else if (warn.equals("雷电"))
            return context.getResources().getDrawable(R.drawable.leidian);
        else if (warn.equals("冰雹"))
            return context.getResources().getDrawable(R.drawable.bingbao);
        else if (warn.equals("霜冻"))
            return context.getResources().getDrawable(R.drawable.shuangdong);
        else if (warn.equals("大雾"))
            return context.getResources().getDrawable(R.drawable.dawu);
        else if (warn.equals("霾"))
            return context.getResources().getDrawable(R.drawable.mai);
        else if (warn.equals("道路结冰"))
            return context.getResources().getDrawable(R.drawable.daolujiebin);
        else if (warn.equals("森林火灾"))
            return context.getResources().getDrawable(R.drawable.shenlindahuo);
        else if (warn.equals("雷雨大风"))
            return context.getResources().getDrawable(R.drawable.baoyudafeng);
        return null;
    }

    /**
     * Reverses getWranColor by comparing the given int against each resolved resource color in
     * order, so the first equal color wins; a color from any other source, including the 0
     * returned for unknown levels, gives null unless it happens to equal one of these resources.
     */
    public static String getWarnText(Context context, int wranColor) {
        if (wranColor == context.getResources().getColor(R.color.lanse))
            return "蓝色";
        else if (wranColor == context.getResources().getColor(R.color.huangse))
            return "黄色";
        else if (wranColor == context.getResources().getColor(R.color.chengse))
            return "橙色";
        else if (wranColor == context.getResources().getColor(R.color.hongse))
            return "红色";
        return null;
    }

    /**
     * Uses the same color comparison as getWarnText to choose a background drawable; unmatched
     * colors return null.
     */
    public static Drawable getWarnBg(Context context, int wranColor) {
        if (wranColor == context.getResources().getColor(R.color.lanse))
            return context.getResources().getDrawable(R.drawable.lanse_bg);
        else if (wranColor == context.getResources().getColor(R.color.huangse))
            return context.getResources().getDrawable(R.drawable.huangse_bg);
        else if (wranColor == context.getResources().getColor(R.color.chengse))
            return context.getResources().getDrawable(R.drawable.chengse_bg);
        else if (wranColor == context.getResources().getColor(R.color.hongse))
            return context.getResources().getDrawable(R.drawable.hongse_bg);
        return null;
    }

    /**
     * Requests today's weather first and starts the forecast request only inside its success
     * callback, so both results exist before any merging happens. Both requests pass the fixed
     * argument "0" along with the coordinates.
     */
    public static void getLoAndLaWeather(Context mContext, final String lo, final String la, final GetWeatherResult result) {
        NetWork.getTodayWeather(mContext, lo, la, "0", new TodayWeatherResult() {

            @Override
            public void Successed(final TWeatherBean tWeatherBean) {
                // lo, la and tWeatherBean are captured by the nested callback, which is why they
                // are declared final.
                NetWork.getYWeather(mContext, lo, la, "0", new YWeatherResult() {

                    @Override
                    public void Successed(List<YWeatherBean> list) {
                        // When today's result carries no air-quality object, one is rebuilt from
                        // the forecast. The value comes from the first entry if it is nonzero,
                        // otherwise from the second. The description and color come from the first
                        // entry's Aqi, then the second's, and otherwise default to an empty
                        // description and color 0.
                        if (tWeatherBean.getTaqi() == null) {
                            if (list.get(0).getFsAqivalue() != 0) {
                                tWeatherBean.setRsAqivalue(list.get(0).getFsAqivalue());
                            } else {
                                tWeatherBean.setRsAqivalue(list.get(1).getFsAqivalue());
                            }
                            Taqi taqi = new Taqi();
                            if (list.get(0).getAqi() != null) {
                                taqi.setAiDesc(list.get(0).getAqi().getAiDesc());
                                taqi.setAiColor(list.get(0).getAqi().getAiColor());
                                tWeatherBean.setTaqi(taqi);
                            } else {
                                if (list.get(1).getAqi() != null) {
                                    taqi.setAiDesc(list.get(1).getAqi().getAiDesc());
                                    taqi.setAiColor(list.get(1).getAqi().getAiColor());
                                    tWeatherBean.setTaqi(taqi);
                                } else {
                                    taqi.setAiDesc("");
                                    taqi.setAiColor(0);
                                }
                                // Setting the object here, outside the inner branch, attaches it
                                // even in the fallback case where both forecast entries lack
                                // air-quality data.
                                tWeatherBean.setTaqi(taqi);
                            }
                        }

                        // Runs after the block above so that a freshly built Taqi can be copied
                        // into the first forecast entry. If Taqi is still null, the second entry's
                        // Aqi object is reused as is. The value is taken from today's result when
                        // nonzero and from the second entry otherwise.
                        if (list.get(0).getAqi() == null) {
                            Aqi aqi = new Aqi();
                            if (tWeatherBean.getTaqi() != null) {
                                aqi.setAiDesc(tWeatherBean.getTaqi().getAiDesc());
                                aqi.setAiColor(tWeatherBean.getTaqi().getAiColor());
                            } else {
                                if (list.get(1).getAqi() != null) {
                                    // Assigns the second entry's Aqi instance rather than copying
                                    // its fields, so the first and second entries then hold the
                                    // same object.
                                    aqi = list.get(1).getAqi();
                                } else {
                                    aqi.setAiDesc("");
                                    aqi.setAiColor(0);
                                }
                            }
                            // The first two forecast entries are read throughout this callback, so
                            // the list needs at least two elements whenever today's Taqi or the
                            // first entry's Aqi is missing.
                            list.get(0).setAqi(aqi);
                            if (tWeatherBean.getRsAqivalue() != 0) {
                                list.get(0).setFsAqivalue(tWeatherBean.getRsAqivalue());
                            } else {
                                list.get(0).setFsAqivalue(list.get(1).getFsAqivalue());
                            }
                        }
                        // The caller's callback fires only here, after both requests succeed;
                        // neither Failed override does anything, so on any failure the caller is
                        // never notified.
                        result.success(tWeatherBean, list);
                    }

                    @Override
                    public void Failed() {

                    }
                });
            }

            @Override
            public void Failed() {

            }
        });
    }

    /**
     * Maps the six air-quality grades to mask advice: the two best grades need none, 轻度 suggests
     * one, and the three worst grades require one. Any other text, including an empty description,
     * returns an empty string.
     */
    public static CharSequence getMaskSg(String aiDesc) {
        CharSequence maskText = "";
        String notNeed = "无需口罩";
        String sgNeed = "建议带口罩";
        String need = "需带口罩";
        if (aiDesc.equals("优")) {
            maskText = notNeed;
        } else if (aiDesc.equals("良")) {
            maskText = notNeed;
        } else if (aiDesc.equals("轻度")) {
            maskText = sgNeed;
        } else if (aiDesc.equals("中度")) {
            maskText = need;
        } else if (aiDesc.equals("重度")) {
            maskText = need;
        } else if (aiDesc.equals("严重")) {
            maskText = need;
        }
        return maskText;
    }

    /**
     * Uses the same six grades for going-out advice, but 中度 still maps to the middle wording and
     * only 重度 and 严重 reach the strongest one, one grade later than the mask advice.
     */
    public static CharSequence getOldWeekSg(String aiDesc) {
        CharSequence oldWeekText = "";
        String notNeed = "适宜外出";
        String sgNeed = "减少外出";
        String need = "请勿外出";
        if (aiDesc.equals("优")) {
            oldWeekText = notNeed;
        } else if (aiDesc.equals("良")) {
            oldWeekText = notNeed;
        } else if (aiDesc.equals("轻度")) {
            oldWeekText = sgNeed;
        } else if (aiDesc.equals("中度")) {
            oldWeekText = sgNeed;
        } else if (aiDesc.equals("重度")) {
            oldWeekText = need;
        } else if (aiDesc.equals("严重")) {
            oldWeekText = need;
        }
        return oldWeekText;
    }

    /**
     * Exercise advice moves to its strongest wording at 中度, matching the mask thresholds rather
     * than the going-out thresholds.
     */
    public static CharSequence getOutdoorSg(String aiDesc) {
        CharSequence outdoorText = "";
        String notNeed = "适宜运动";
        String sgNeed = "减少运动";
        String need = "不宜运动";
        if (aiDesc.equals("优")) {
            outdoorText = notNeed;
        } else if (aiDesc.equals("良")) {
            outdoorText = notNeed;
        } else if (aiDesc.equals("轻度")) {
            outdoorText = sgNeed;
        } else if (aiDesc.equals("中度")) {
            outdoorText = need;
        } else if (aiDesc.equals("重度")) {
            outdoorText = need;
        } else if (aiDesc.equals("严重")) {
            outdoorText = need;
        }
        return outdoorText;
    }

    /**
     * Returns a paragraph of health advice per grade; each string starts with four tab characters
     * so the displayed text begins indented. Unknown grades give an empty string.
     */
    public static CharSequence getHintSg(String aiDesc) {
        CharSequence hint = "";
        if (aiDesc.equals("优")) {
            hint = "\t\t\t\t空气非常好，大家放心出行，多呼吸一下新鲜空气吧！^_^";
        } else if (aiDesc.equals("良")) {
            hint = "\t\t\t\t空气还不错，大家放心外出，少数极度敏感体质的朋友适度减少出行吧。";
        } else if (aiDesc.equals("轻度")) {
            hint = "\t\t\t\t空气存在轻度污染，敏感体质的朋友及老人、儿童、呼吸系统等疾病患者应减少长时间、高强度的户外活动。";
        } else if (aiDesc.equals("中度")) {
            hint = "\t\t\t\t空气较差，敏感体质的朋友及呼吸系统等疾病患者症状加剧，老人、儿童及一般人群应尽可能减少户外活动。";
        } else if (aiDesc.equals("重度")) {
            hint = "\t\t\t\t空气重度污染，心脏病和肺病患者症状加剧，运动耐受力降低，老人、儿童及一般人群停止或尽量避免户外活动。";
        } else if (aiDesc.equals("严重")) {
            hint = "\t\t\t\t空气严重污染，心脏病和肺病患者症状加剧，健康人群运动耐受力降低，可能导致呼吸系统疾病。为了健康着想，老人、儿童及一般人群应停止户外活动。";
        }
        return hint;
    }

    /**
     * Overload selected by a String argument. It maps the six grade descriptions to icons and,
     * unlike the int overload, falls back to a default drawable instead of returning null.
     */
    public static Drawable getQualityIcon(Context context, String aiDesc) {
        Drawable icon;
        if (aiDesc.equals("优")) {
            icon = context.getResources().getDrawable(R.drawable.excellent_icon);
        } else if (aiDesc.equals("良")) {
            icon = context.getResources().getDrawable(R.drawable.goo_icon);
        } else if (aiDesc.equals("轻度")) {
            icon = context.getResources().getDrawable(R.drawable.light_icon);
        } else if (aiDesc.equals("中度")) {
            icon = context.getResources().getDrawable(R.drawable.minddle_icon);
        } else if (aiDesc.equals("重度")) {
            icon = context.getResources().getDrawable(R.drawable.deep_icon);
        } else if (aiDesc.equals("严重")) {
            icon = context.getResources().getDrawable(R.drawable.serious_icon);
        } else {
            icon = context.getResources().getDrawable(R.drawable.default_drawable);
        }
        return icon;
    }
}
