/*
 * Keeps role-name strings as constants, with lower-case hyphenated names for roles and a selected
 * subset collected into one array.
 */
package com.welladex.mki.common.constant

object RoleManager {

    /**
     * Capitalized, so it is not equal to KOLEKTOR_ROLE_NAME under case-sensitive comparison.
     */
    val ROLE_NAME = "Kolektor"

    val KOLEKTOR_ROLE_NAME = "kolektor"
    val MARKETING_ROLE_NAME = "marketing"
    val TEKNISI_ROLE_NAME = "teknisi"
    val KASIR_ROLE_NAME = "kasir"

    val BRANCH_MANAGER_ROLE_NAME = "branch-manager"

    val KOORDINATOR_KOLEKTOR_ROLE_NAME = "koordinator-kolektor"
    val KOORDINATOR_TEKNISI_ROLE_NAME = "koordinator-teknisi"
    val KOORDINATOR_MARKETING_ROLE_NAME = "koordinator-marketing"

    val ADMIN_BILLING = "admin-billing"

    /**
     * Holds four of the nine lower-case role names; marketing, teknisi, branch-manager and the two
     * other coordinator roles are not included.
     */
    val allowedRolesName = arrayOf(
        KOLEKTOR_ROLE_NAME,
        KOORDINATOR_KOLEKTOR_ROLE_NAME,
        KASIR_ROLE_NAME,
        ADMIN_BILLING
    )

}
