/*
 * Supplies a non-null TaskBean to whatever holds an implementation.
 */
package app.download;

import com.mivarex.browser.core.database.bean.TaskBean;

import org.jetbrains.annotations.NotNull;

public interface TaskProvider {
   @NotNull
   TaskBean getTask();
}
