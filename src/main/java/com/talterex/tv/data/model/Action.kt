package com.talterex.tv.data.model

/**
 * Named by Customer.action; nothing reads its members.
 */
class Action
