/*
 * Collects intents for an Android back stack and launches them together. addParentStack walks each
 * activity's declared parent and inserts those intents into the shared list. startActivities then
 * launches the whole list in one call, with the first entry at the bottom, so intents must be
 * added before it runs.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStackBuilder implements Iterable {
	public final ArrayList intents = new ArrayList();
	public final Context context;

	public TaskStackBuilder(Context context) {
		this.context = context;
	}

	public final void addParentStack(ComponentName componentName) {
		Context context = this.context;
		ArrayList arrayList = this.intents;
		// Every ancestor is inserted at this fixed index, so farther parents land before nearer
		// ones: starting from [X] with parents B then A, the list becomes [X, B] and then [X, A,
		// B].
		int size = arrayList.size();
		try {
			Intent parentIntent = androidx.core.app.NavUtils.getParentActivityIntent(context, componentName);
			// Stops once an activity declares no parent; the intent for the passed component
			// itself is never added here.
			while (parentIntent != null) {
				arrayList.add(size, parentIntent);
				parentIntent = androidx.core.app.NavUtils.getParentActivityIntent(context, parentIntent.getComponent());
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
			// The lookup failure is logged and then rethrown as an unchecked exception.
			throw new IllegalArgumentException(e);
		}
	}

	public final void startActivities() {
		ArrayList arrayList = this.intents;
		if (arrayList.isEmpty()) {
			throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
		}
		Intent[] intentArray = (Intent[]) arrayList.toArray(new Intent[0]);
		// Copied so that the task flags go only on the launched root and the intent stored in the
		// list stays unchanged.
		Intent intent = new Intent(intentArray[0]);
		// FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_TASK_ON_HOME
		intent.addFlags(268484608);
		intentArray[0] = intent;
		Context context = this.context;
		context.startActivities(intentArray, null);
	}

	@Override
	public final Iterator iterator() {
		return this.intents.iterator();
	}
}
