/*
 * Empty public class that declares no fields, methods or constructors.
 */
package com.evtedor.app.contract.list.bean;

public class BaseListItemBean_$$ExternalSynthetic0 {}
