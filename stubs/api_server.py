#!/usr/bin/env python3
"""Stand-in for the shopping-guide API server, which can't be had here.

Serves the data file's sections and the placeholder images in stubs/img over HTTP:
  GET /index          the index data (logo, hot_search, title_color, item_color, ad)
  GET /classify       the categories
  GET /hot            the hot search words
  GET /words?kw=K     the hot names and goods titles that hold K
  GET /goods?...      the goods, filtered by any of cid, tab, day (equal fields) and kw (in the title)
  GET /img/NAME.png   a placeholder image
Usage: python3 stubs/api_server.py [--port 8090] [--data stubs/api_data.json]
"""
import argparse
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))


def make_handler(data):
    class Handler(BaseHTTPRequestHandler):
        def do_GET(self):
            url = urlparse(self.path)
            query = {k: v[0] for k, v in parse_qs(url.query).items()}
            if url.path.startswith('/img/'):
                name = os.path.basename(url.path)
                path = os.path.join(HERE, 'img', name)
                if name.endswith('.png') and os.path.isfile(path):
                    with open(path, 'rb') as f:
                        return self.send(200, f.read(), 'image/png')
                return self.send(404, b'', 'text/plain')
            if url.path in ('/index', '/classify', '/hot'):
                return self.send_json(data[url.path[1:]])
            if url.path == '/words':
                kw = query.get('kw', '')
                names = [h['name'] for h in data['hot']] + [g['title'] for g in data['goods']]
                return self.send_json([n for i, n in enumerate(names) if kw in n and n not in names[:i]])
            if url.path == '/goods':
                goods = [g for g in data['goods']
                         if all(str(g.get(k)) == query[k] for k in ('cid', 'tab', 'day') if k in query)
                         and query.get('kw', '') in g['title']]
                return self.send_json(goods)
            self.send(404, b'', 'text/plain')

        def send_json(self, value):
            self.send(200, json.dumps(value, ensure_ascii=False).encode('utf-8'), 'application/json; charset=utf-8')

        def send(self, status, body, content_type):
            self.send_response(status)
            self.send_header('Content-Type', content_type)
            self.send_header('Content-Length', str(len(body)))
            self.end_headers()
            self.wfile.write(body)

    return Handler


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument('--port', type=int, default=8090)
    parser.add_argument('--data', default=os.path.join(HERE, 'api_data.json'))
    args = parser.parse_args()
    with open(args.data, encoding='utf-8') as f:
        data = json.load(f)
    server = ThreadingHTTPServer(('127.0.0.1', args.port), make_handler(data))
    print('serving on port %d' % args.port, flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
