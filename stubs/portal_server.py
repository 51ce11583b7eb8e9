#!/usr/bin/env python3
"""Stand-in for the job portal's server that the app posts its forms to (Constants.BASE_URL).

It answers the form API of the app (every reply is JSON, statuscodes are strings) from a JSON data
file given at start: categories, items, sliders, notifications, the about text and the version.
Device ids and saved jobs are kept per device while it runs. Each request is printed as one line
(action and fields, without the key) so that a caller can follow what the app sent. A GET for
/images/NAME serves the placeholder picture stubs/images/NAME that the data file links to.

    python3 stubs/portal_server.py --port 8765 --key stub-portal-key --data stubs/portal.json
"""
import argparse
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

PAGE_SIZE = 10
LATEST_SIZE = 5
IMAGES = os.path.join(os.path.dirname(os.path.abspath(__file__)), "images")


class Portal:
    def __init__(self, data, key):
        self.data, self.key = data, key
        self.devices = []
        self.saved = {}  # imei_no -> [(id, cat_id)]

    def items(self, cat_id=None):
        items = [i for i in self.data["items"] if cat_id is None or i["cat_id"] == cat_id]
        return sorted(items, key=lambda i: int(i["id"]), reverse=True)

    def item(self, form):
        for i in self.data["items"]:
            if i["id"] == form.get("id") and i["cat_id"] == form.get("cat_id"):
                return i
        return None

    def answer(self, form):
        if form.get("api_key") != self.key:
            return {"statuscode": "0"}
        action = form.get("action", "")
        handler = getattr(self, "do_" + action, None)
        if handler is None:
            return {"statuscode": "0", "statusmessage": "Unknown action"}
        return handler(form)

    def do_category(self, form):
        return ok(cat=[c for c in self.data["categories"] if int(c["id"]) <= 10])

    def do_category2(self, form):
        return ok(cat=[{"id": c["id"], "name": c["name"]} for c in self.data["categories"] if int(c["id"]) > 10])

    def do_latest_update(self, form):
        rows = lambda cat: [short(i) for i in self.items(cat)[:LATEST_SIZE]]
        return ok(data={"result": rows("2"), "latest": rows("1"), "admit": rows("3"), "admission": rows("4")})

    def do_slider(self, form):
        return ok(slider=self.data["sliders"])

    def do_getversion(self, form):
        return {"success": "success", "version": self.data["version"]}

    def do_add_device_id(self, form):
        device = form.get("device_id", "")
        if device == "":
            return fail("device_id is required")
        if device not in self.devices:
            self.devices.append(device)
        return ok(statusmessage="Device added")

    def do_about(self, form):
        return ok(about=self.data["about"])

    def do_cat_list_data(self, form, second_row=False):
        """cat_list_data lists the categories of row one (ids up to 10), cat_list_data2 row two."""
        cat_id, page = form.get("cat_id", "0"), int(form.get("position", "1"))
        rows = self.items(cat_id)[(page - 1) * PAGE_SIZE:page * PAGE_SIZE]
        if page < 1 or not rows or (int(cat_id) > 10) != second_row:
            return fail("No more data")
        return ok(data=[{"id": i["id"], "name": i["name"], "last_date": i["last_date"]} for i in rows])

    def do_cat_list_data2(self, form):
        return self.do_cat_list_data(form, second_row=True)

    def do_notification_detail(self, form):
        item = self.item(form)
        if item is None:
            return fail("Item not found")
        return ok(data={"title": item["name"], "description": item["description"], "file": item["file"]})

    do_notification_detail2 = do_latest_update_detail = do_notification_detail

    def do_save_job(self, form):
        if self.item(form) is None:
            return fail("Item not found")
        saved = self.saved.setdefault(form.get("imei_no", ""), [])
        if (form["id"], form["cat_id"]) in saved:
            return fail("Job already saved")
        saved.append((form["id"], form["cat_id"]))
        return ok(statusmessage="Job saved")

    def do_save_job_list(self, form):
        saved = self.saved.get(form.get("imei_no", ""), [])
        if not saved:
            return fail("No saved jobs")
        rows = [self.item({"id": i, "cat_id": c}) for i, c in saved]
        return ok(save=[{"id": i["id"], "cat_id": i["cat_id"], "title": i["name"]} for i in rows])

    def do_delete_save_job(self, form):
        saved = self.saved.get(form.get("imei_no", ""), [])
        if (form.get("id"), form.get("cat_id")) not in saved:
            return fail("Job is not saved")
        saved.remove((form["id"], form["cat_id"]))
        return ok(statusmessage="Job removed")

    def do_search_list(self, form):
        return ok(data=[short(i) for i in self.items()])

    def do_notification_list(self, form):
        if not self.data["notifications"]:
            return fail("No notifications")
        return ok(notification=self.data["notifications"])


def ok(**fields):
    return dict(statuscode="1", **fields)


def fail(message):
    return {"statuscode": "2", "statusmessage": message}


def short(item):
    return {"id": item["id"], "cat_id": item["cat_id"], "name": item["name"]}


def serve(port, key, data_path):
    with open(data_path, encoding="utf-8") as f:
        portal = Portal(json.load(f), key)

    class Handler(BaseHTTPRequestHandler):
        def do_POST(self):
            body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
            form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
            logged = {k: v for k, v in form.items() if k != "api_key"}
            print("request " + json.dumps(logged, sort_keys=True), flush=True)
            self.reply("application/json", json.dumps(portal.answer(form)).encode("utf-8"))

        def do_GET(self):
            name = self.path[len("/images/"):]
            path = os.path.join(IMAGES, name)
            if not self.path.startswith("/images/") or "/" in name or not os.path.isfile(path):
                self.send_error(404)
                return
            with open(path, "rb") as f:
                self.reply("image/png", f.read())

        def reply(self, content_type, body):
            self.send_response(200)
            self.send_header("Content-Type", content_type)
            self.send_header("Content-Length", str(len(body)))
            self.end_headers()
            self.wfile.write(body)

        def log_message(self, *args):
            pass

    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("listening on %d" % port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8765)
    parser.add_argument("--key", default="stub-portal-key")
    parser.add_argument("--data", default="stubs/portal.json")
    args = parser.parse_args()
    try:
        serve(args.port, args.key, args.data)
    except KeyboardInterrupt:
        sys.exit(0)
