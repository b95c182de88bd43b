/*
 * Response type carrying only what BaseResponse defines, with no payload fields.
 */
package app.account.model2

import com.daltara.nisnass.core.network.BaseResponse

class AccountDetailsEmpty : BaseResponse() {

}
