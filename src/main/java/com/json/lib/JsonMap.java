package com.json.lib;

import com.a.a.e_2;

/**
 * A request body built with put; it is the JSON object e_2.
 */
public class JsonMap extends e_2 {
}
