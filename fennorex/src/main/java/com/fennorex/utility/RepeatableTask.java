// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.utility;

public class RepeatableTask {
}
