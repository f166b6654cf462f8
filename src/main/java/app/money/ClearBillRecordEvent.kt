/*
 * Event whose billType BillViewModel compares with its page before clearing records.
 */
package app.money

data class ClearBillRecordEvent(val billType: Int)
