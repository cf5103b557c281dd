package com.sun.appmgr.security;

import sun.security.provider.PolicyFile;

/**
 *
 * WidgetPolicyFile extends sun.security.provider.PolicyFile.
 *
 * @see sun.security.provider.PolicyFile
 * @see com.sun.appmgr.security.PolicyFileLocater
 *
 */
public class WidgetPolicyFile extends PolicyFile
{
}
