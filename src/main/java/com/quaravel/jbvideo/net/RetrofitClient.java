/*
 * Empty class: it declares no fields, constructors or methods.
 */
package com.quaravel.jbvideo.net;

public class RetrofitClient {
}
