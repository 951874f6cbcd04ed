/*
 * Static helpers that each forward one call to an object passed in: reading the application or its
 * context from job services, setting a window's display-cutout mode, saving styleable attribute
 * data on a ViewPager2, finishing jobs and starting a foreground service. They hold no state and
 * need no call order.
 */
package androidx.work;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class Constraints$Builder$$ExternalSyntheticApiModelOutline0 {
    public static Application m(SystemJobService systemJobService) {
        return systemJobService.getApplication();
    }

    /**
     * Named apart from the method above because both take only a SystemJobService, and Java cannot
     * overload on return type alone.
     */
    public static Context m_3(SystemJobService systemJobService) {
        return systemJobService.getApplicationContext();
    }

    public static Context m(JobInfoSchedulerService jobInfoSchedulerService) {
        return jobInfoSchedulerService.getApplicationContext();
    }

    public static void m(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }

    public static void m(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    /**
     * The flag z goes to jobFinished as its reschedule request; true asks the scheduler to run the
     * job again.
     */
    public static void m(SystemJobService systemJobService, JobParameters jobParameters, boolean z) {
        systemJobService.jobFinished(jobParameters, z);
    }

    /**
     * i is the notification id and i2 the foreground service type passed with it.
     */
    public static void m(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        systemForegroundService.startForeground(i, notification, i2);
    }

    public static void m(JobInfoSchedulerService jobInfoSchedulerService, JobParameters jobParameters, boolean z) {
        jobInfoSchedulerService.jobFinished(jobParameters, z);
    }
}
