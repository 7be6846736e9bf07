#!/usr/bin/env python3
"""Stub shop server: a small working replacement for the shop's web services that CT Sounds calls
(job types, makes, box-calculator products, subwoofer wiring, the fit guide and order placing).

Usage: python3 stubs/shop_server.py PORT   (serves on 127.0.0.1; data from shop_data.json beside it)
The app reaches it when the Java system property ct_sounds.server is http://127.0.0.1:PORT.
Every answer is computed from shop_data.json and the form params of the request; any other path
answers 404. Picture addresses point at 127.0.0.1, where nothing need answer.
"""
import itertools
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "shop_data.json")))
PRODUCTS = {p["id"]: p for p in DATA["products"]}
PAGE_SIZE = 4
ORDER_NUMBERS = itertools.count(1001)


def image_url(name):
    return "http://127.0.0.1/images/%s.png" % name


def shop_product(p):
    """A product as the box-calculator and wiring services list it."""
    return {"id": p["id"], "name": p["name"], "price": p["price"], "image_url": image_url(p["id"]),
            "short_description": p["short_description"], "product_url": "http://127.0.0.1/product/" + p["id"],
            "product_count": "1"}


def box_products(params):
    page = int(params.get("pg_number", "1"))
    boxes = [shop_product(p) for p in DATA["products"] if p.get("box")]
    return boxes[(page - 1) * PAGE_SIZE:page * PAGE_SIZE] if page > 0 else []


def wiring(params):
    for w in DATA["wiring"]:
        if w["speakers"] == params.get("speakers") and w["impedence"] == params.get("impedence"):
            rows = [dict(row, image=image_url("wiring-%s-%s-%d" % (w["speakers"], w["impedence"], i)))
                    for i, row in enumerate(w["wiring"])]
            return {"all_wire": {"title": w["title"], "wiring": rows},
                    "product": [shop_product(PRODUCTS[i]) for i in w["products"]]}
    return {}


def unique(values):
    return list(dict.fromkeys(values))


def fit_guide(params):
    """The cascade make -> model -> year -> body type -> (trim) -> sizes and categories -> products."""
    if "categories" in params:
        sizes = (params.get("size_front"), params.get("size_rear"))
        return [{"id": p["id"], "name": p["name"], "price": p["price"], "product_url": "http://127.0.0.1/product/" + p["id"],
                 "discription": p["short_description"], "short_discription": p["short_description"], "status": "1",
                 "image_url": image_url(p["id"]), "sale_price": p["price"]}
                for p in DATA["products"] if p.get("category") == params["categories"] and p.get("size") in sizes]
    vehicles = DATA["vehicles"]
    for step in ("make", "model", "year", "body_type"):
        if step not in params:
            return {step: unique(v[step] for v in vehicles)}
        vehicles = [v for v in vehicles if v[step] == params[step]]
    if not vehicles:
        return {}
    vehicle = vehicles[0]
    if "trims" in vehicle:
        if "trim" not in params:
            return {"trim": list(vehicle["trims"])}
        vehicle = vehicle["trims"].get(params["trim"])
        if vehicle is None:
            return {}
    return {"size": vehicle["size"], "categories": vehicle["categories"]}


def place_order(params):
    cart = json.loads(params["cart"])
    items = sum(int(entry["count"]) for entry in cart)
    total = sum(float(entry["price"]) * int(entry["count"]) for entry in cart)
    order_id = next(ORDER_NUMBERS)
    return {"order_id": order_id,
            "message": "Order #%d placed: %d items, total $%.2f" % (order_id, items, total)}


ROUTES = {
    "/webservice/jobtypes.php": lambda params: DATA["jobtypes"],
    "/sponsership/index/web": lambda params: {"make": unique(v["make"] for v in DATA["vehicles"])},
    "/webservice/box_calculator_products.php": box_products,
    "/webservice/subwooferwiring.php": wiring,
    "/webservice/fitguide.php": fit_guide,
    "/webservice/place_order.php": place_order,
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        route = ROUTES.get(urlsplit(self.path).path)
        if route is None:
            self.send_error(404)
            return
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        params = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        try:
            reply = json.dumps(route(params)).encode("utf-8")
        except (KeyError, ValueError) as e:
            self.send_error(400, str(e))
            return
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(reply)))
        self.end_headers()
        self.wfile.write(reply)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
