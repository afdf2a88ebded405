/*
 * Adds no members; TaskDataSource uses its inherited database only to read tasks_status.
 */
package app.database;

public class TaskEventStatusRepository extends DatabaseDao {
}
