#!/usr/bin/env bash
# Runs the command it is given (e.g. mvn -B test) with the stub shop server, stubs/shop_server.py,
# up on 127.0.0.1:8765 - the address that pom.xml hands the tests as ct_sounds.server - and stops
# the server afterwards. The server's request log goes to target/stub-server.log.
set -u
cd "$(dirname "$0")/.."
mkdir -p target
python3 stubs/shop_server.py 8765 > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 100); do
    python3 -c 'import socket; socket.create_connection(("127.0.0.1", 8765), 1)' 2>/dev/null && break
    kill -0 $server 2>/dev/null || { cat target/stub-server.log; exit 1; }
    sleep 0.1
done
"$@"
