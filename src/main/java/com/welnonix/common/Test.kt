/*
 * Declares an empty class with no members or behaviour.
 */
package com.welnonix.common

class Test
