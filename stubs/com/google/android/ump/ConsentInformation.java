/* Stand-in for the User Messaging Platform, which no registry here serves: the type alone. */
package com.google.android.ump;

public interface ConsentInformation {
}
