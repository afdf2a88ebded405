/*
 * Keeps the current Task as one JSON string under the key TASK. setTask copies the task's trip id
 * into every order line before encoding, getTask decodes the string back, and clearTask removes
 * it.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.miroro.sparkdriver.data.model.OrderItem;
import com.miroro.sparkdriver.data.model.Task;

/**
 * Preferences for the current task
 */
public class TaskPreferences extends BasePreferences {
    public final Gson gson;

    public TaskPreferences(SharedPreferences defaultPreferences, Gson gson) {
        super(defaultPreferences);
        this.gson = gson;
    }

    public Task getTask() {
        // A missing key returns null without calling Gson.
        String gsonTask = sharedPreferences.getString("TASK", null);
        if (gsonTask == null) {
            return null;
        }
        return gson.fromJson(gsonTask, Task.class);
    }

    /** Forgets the current task (the counterpart of setTask, which never stores null). */
    public void clearTask() {
        sharedPreferences.edit().remove("TASK").apply();
    }

    @SuppressLint("CommitPrefEdits")
    public void setTask(Task task) {
        // A null task leaves the stored task unchanged.
        if(task == null) {
            return;
        }
        //populate tripId in OrderLineItem
        for (OrderItem orderlineItem : task.getOrderLines()) {
            // This mutates the caller's Task objects. For example, a task with trip id 42 and two
            // lines ends with both lines holding 42, both in memory and in the stored JSON.
            orderlineItem.setTripId(task.getTripId());
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Encoding runs after the loop so the stored JSON carries the copied trip ids.
        String gsonTask = gson.toJson(task);
        editor.putString("TASK", gsonTask);
        editor.apply();
    }
}
