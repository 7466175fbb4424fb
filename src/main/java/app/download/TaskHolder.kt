/*
 * Wraps one fixed TaskBean so it can be passed wherever a TaskProvider is expected.
 */
package app.download

import com.mivarex.browser.core.database.bean.TaskBean

class TaskHolder(private val bean: TaskBean) : TaskProvider {
    override fun getTask(): TaskBean = bean
}
