/*
 * Event posted after a submission; the status is accepted but not stored.
 */
package com.daltara.nisnass.account.orderdetails.returnorder

class ReturnStatus(status: String)
