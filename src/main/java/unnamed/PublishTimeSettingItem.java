/*
 * Drives a list row for scheduling a publish time: a switch shows or hides a date and time area,
 * and tapping either label opens a wheel picker limited to the next fourteen days. The chosen time
 * is kept in selectedDate, which falls back to defaultTime until one is picked. It is reported to
 * onTimeSelectListener with 1 when scheduling is on and 0 when it is off. updateScheduleConfig may
 * run before or after binding. Every method except the constructor first asks PatchProxy and skips
 * its body when the call is reported as supported.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.basiclib.widget.wheelviews.TimePickerBuilder;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.view.SwitchButton;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class PublishTimeSettingItem extends BaseItemBinder<FrameLayout> {

  /**
   * 1 means scheduling is on, so the switch starts checked and the bottom area visible.
   */
  private final int type;
  private final String publishTime;
  private long defaultTime;
  private final Function2<Date, Integer, Unit> onTimeSelectListener;
  private TextView dateText;
  private TextView timeText;
  private TextView scheduleText;
  private final RxLifeRegister lifeRegister = new RxLifeRegister();

  private Date selectedDate;
  /**
   * Minimum lead time from now for a confirmed pick. Only positive values replace it.
   */
  private long minMillis = PublishTimeUtils.DEFAULT_MIN_MILLIS;
  private String tipText;

  public PublishTimeSettingItem(int type, String publishTime, long defaultTime,
      Function2<Date, Integer, Unit> onTimeSelectListener) {
    this.type = type;
    this.publishTime = publishTime;
    this.defaultTime = defaultTime;
    this.onTimeSelectListener = onTimeSelectListener;

    // publishTime is read as epoch milliseconds. Empty, non-numeric or non-positive input, for
    // example "0" or "abc", leaves selectedDate null, so getSelectTime falls back to defaultTime.
    if (TextUtils.isEmpty(publishTime)) return;
    try {
      long timeStamp = Long.parseLong(publishTime);
      if (timeStamp > 0) {
        selectedDate = new Date(timeStamp);
      }
    } catch (Exception ignored) {
    }
  }

  private void applyScheduleText() {
    if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0],
        Void.TYPE).isSupported)
      return;
    CrashUtil.safeInvoke(() -> {
      // Does nothing before binding or without tip text, so a later onBindViewHolder or
      // updateScheduleConfig call fills it in.
      if (scheduleText == null || TextUtils.isEmpty(tipText)) {
        return;
      }
      scheduleText.setText(tipText);
    });
  }

  /**
   * 获取最新时间设置
   */
  private Date getSelectTime() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
        false, 1, new Class[0], Date.class);
    if (proxy.isSupported) {
      return (Date) proxy.result;
    } else {
      try {
        // Builds a new Date from defaultTime on each call while nothing is selected, so a raised
        // defaultTime shows up at once.
        if (selectedDate == null) {
          return new Date(defaultTime);
        }
      } catch (Exception ex) {
        CrashUtil.normalCrash(ex);
      }

      return selectedDate;
    }
  }

  private void setTime(Date date) {
    if (PatchProxy.proxy(new Object[]{date}, this, false, 3,
        new Class[]{Date.class}, Void.TYPE).isSupported)
      return;

    CrashUtil.safeInvoke(() -> {
      final Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);

      if (dateText != null) {
        // Calendar.MONTH is zero-based, hence the +1. A date in March has MONTH 2 and shows as 3
        // plus the month string, then the day plus the day string.
        dateText.setText((calendar.get(Calendar.MONTH) + 1) + BaseApplication.getInstance()
                .getString(R.string.month_str) +
            calendar.get(Calendar.DAY_OF_MONTH) + BaseApplication.getInstance()
            .getString(R.string.day_str));
      }

      if (timeText != null) {
        // Hour of day (0 to 23) and minute each go through TimeUtils.getTwoTimeText and are
        // followed by a fixed suffix character.
        timeText.setText(TimeUtils.getTwoTimeText(calendar.get(Calendar.HOUR_OF_DAY)) +
            "\u65F6" + TimeUtils.getTwoTimeText(calendar.get(Calendar.MINUTE)) + "\u5206");
      }
    });

  }

  private void showPicker(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, false, 6,
        new Class[]{Context.class}, Void.TYPE).isSupported)
      return;

    try {
      // The picker opens only when ClickUtils.isFastClick() returns true. Otherwise the tap is
      // ignored.
      if (!ClickUtils.isFastClick()) {
        return;
      }

      long curTime = System.currentTimeMillis();
      // 计算从当前日期到两周后的日期
      Date endDate = new Date(curTime + 14 * 24L * 60L * 60L * 1000L);

      Calendar endDateC = Calendar.getInstance();
      Calendar startDateC = Calendar.getInstance();
      Date startDate = new Date(System.currentTimeMillis());

      startDateC.setTime(startDate);
      endDateC.setTime(endDate);

      Calendar selectDateC = Calendar.getInstance();
      selectDateC.setTime(getSelectTime());

      // 时间选择器
      TimePickerBuilder pvTime =
          new TimePickerBuilder(context, (date1, v) -> {//选中事件回调
            // A confirmed date updates the labels, becomes the selection and is reported with
            // status 1.
            setTime(date1);
            selectedDate = date1;
            // 回调 设置的时间 状态
            if (onTimeSelectListener != null) {
              onTimeSelectListener.invoke(date1, 1);
            }
          }).setType(new boolean[]{startDate.getMonth() >= 11, true, true,
              true, true,
              false})
              .isDialog(true)
              .setSubCalSize(DimenUtil.getDimenValue(16))
              .setBgColor(Color.WHITE)
              .setTitleText(BaseApplication.getInstance()
                  .getString(R.string.publish_time))
              .setTitleColor(0xFF222222)// 标题文字颜色
              .setTitleSize(DimenUtil.getDimenValue(16))
              .setContentTextSize(16)
              .setSubmitColor(0xFF00D9CA)
              .setCancelColor(0xFFbfbfbf)
              .setItemVisibleCount(7)
              .setGravity(Gravity.CENTER)
              .isAlphaGradient(true)
              .setRangDate(startDateC, endDateC)
              .setDate(selectDateC)
              .setLineSpacingMultiplier(3.0f)
              .setTextColorOut(0xFFbfbfbf)
              .setTextColorCenter(0xFF222222)
              .setDividerType(WheelView.DividerType.WRAP)
              // 设置选择时间回调校验
              .setOnInterruptSureListener(date12 -> {
                try {
                  if (date12 == null) {
                    return false;
                  }

                  // The window is computed at confirm time, not when the picker opened, so a
                  // picker left open can reject a time that was valid when shown.
                  long currentTimeMillis = System.currentTimeMillis();
                  Date maxDate = new Date(currentTimeMillis + PublishTimeUtils.MAX_RANGE_MILLIS);
                  Date minDate = new Date(currentTimeMillis + minMillis);

                  // 允许等于边界值
                  if (PublishTimeUtils.isTimeMinuteEqual(date12, minDate) ||
                      PublishTimeUtils.isTimeMinuteEqual(date12, maxDate)) {
                    // A minute-level match with either bound is accepted, even though the strict
                    // after/before test below would reject it. For example, minMillis 600,000 at
                    // 12:00 gives a minimum of 12:10, and picking 12:10 passes here.
                    return false;
                  }

                  if (date12.after(minDate) && date12.before(maxDate)) {
                    return false;
                  }

                  // Reaching here means the date is outside the window. Only this path returns
                  // true, after the tip toast. Every other path, including null and exceptions,
                  // returns false.
                  ToastUtils.showText(PublishTimeUtils.publishTimeTip(tipText));

                  return true;
                } catch (Exception e) {
                  CrashUtil.normalCrash(e);
                  return false;
                }
              });

      pvTime.build().show();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 更新发表时间的配置
   * @param minMillis 差值
   * @param text 提示文案
   */
  public void updateScheduleConfig(long minMillis, String text) {
    if (PatchProxy.proxy(new Object[]{new Long(minMillis), text}, this,
        false, 5, new Class[]{Long.TYPE, String.class}, Void.TYPE).isSupported)
      return;
    // Zero or negative minMillis and empty text keep the previous values, so a partial update is
    // possible.
    if (minMillis > 0) {
      this.minMillis = minMillis;
    }

    if (!TextUtils.isEmpty(text)) {
      tipText = text;
    }

    // Only an unpicked time is adjusted, and defaultTime is raised to at least now plus minMillis.
    // For example, defaultTime = now with minMillis = 600,000 becomes now + 600,000, while a later
    // defaultTime is kept.
    if (selectedDate == null) {

      // 从没设置过更换为推荐时间
      long limitTime = System.currentTimeMillis() + this.minMillis;
      if (defaultTime < limitTime) {
        defaultTime = limitTime;
      }
    }

    applyScheduleText();
  }

  @Override
  public int resId() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 7,
        new Class[0], Integer.TYPE);
    if (proxy.isSupported) {
      return (int) proxy.result;
    } else {
      return R.layout.item_publish_time_setting;
    }
  }

  @Override
  public void onBindViewHolder(FrameLayout holder, List<Object> payloads) {
    if (PatchProxy.proxy(new Object[]{holder, payloads}, this, false, 2,
        new Class[]{FrameLayout.class, List.class}, Void.TYPE).isSupported) {
      return;
    }

    try {
      // Views are looked up through three different R classes. A missing view ends in an exception
      // passed to CrashUtil.normalCrash, which leaves the row partly bound.
      SwitchButton switchType = holder.findViewById(com.eltetix.qr.R.id.iv_reply_switch);

      FrameLayout bottom = holder.findViewById(com.downloader.R.id.bottom);

      dateText = holder.findViewById(com.eltetix.qr.R.id.first);
      timeText = holder.findViewById(com.eltetix.qr.R.id.second);
      scheduleText = holder.findViewById(R.id.time_txt);

      applyScheduleText();

      // The initial state is applied before this bind attaches its listener. Because type is
      // final, each rebind restores the constructor's state whatever toggles happened since.
      switchType.setChecked(type == 1);
      switchType.setOnCheckedChangeListener((buttonView, isChecked) -> {

        if (isChecked) {
          // Turning the switch on refreshes the labels. The listener then receives the current
          // time with 1 or 0, whichever way the switch was toggled.
          setTime(getSelectTime());
        }

        if (onTimeSelectListener != null) {
          onTimeSelectListener.invoke(getSelectTime(), isChecked ? 1 : 0);
        }

        bottom.setVisibility(isChecked ?
            View.VISIBLE : View.GONE);
      });

      bottom.setVisibility(type == 1 ? View.VISIBLE :
          View.GONE);

      dateText.setOnClickListener(v -> showPicker(dateText.getContext()));

      timeText.setOnClickListener(v -> showPicker(timeText.getContext()));

      setTime(getSelectTime());
    } catch (Exception ex) {
      CrashUtil.normalCrash(ex);
    }
  }
}
