/*
 * Opens whatever activity the manifest declares as launcher and prints its tab titles, marking the
 * selected one, then the texts of the page shown. main runs this class's test through JUnit
 * without a build tool. shown() is also used by MainTest to find the visible pager page.
 */
package mets.wicky.home_vaastu;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the manifest's launcher activity in Robolectric, as Android does, and prints
 * what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		// Failures print their stack traces, and the exit status is 1 if any test failed, 0
		// otherwise.
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher =
				(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		ActionBar bar = activity.getActionBar();
		System.out.println(launcher.getSimpleName() + " - " + bar.getNavigationItemCount() + " tabs:");
		for (int i = 0; i < bar.getNavigationItemCount(); i++)
			System.out.println((i == bar.getSelectedNavigationIndex() ? " * " : "   ") + bar.getTabAt(i).getText());
		System.out.println("Page shown:");
		print(shown((FragmentActivity) activity).getView());
	}

	/**
	 * The page that the pager shows. The pager keeps the pages beside it too; the adapter marks
	 * the shown one, and it alone, visible to the user.
	 */
	static Fragment shown(FragmentActivity activity) {
		// Returns the first fragment whose visible hint is set, or null when none has it.
		for (Fragment page : activity.getSupportFragmentManager().getFragments())
			if (page.getUserVisibleHint())
				return page;
		return null;
	}

	private static void print(View view) {
		// Walks depth first in child order; only TextView leaves are printed, Buttons included
		// since they extend TextView.
		if (view instanceof TextView)
			System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
